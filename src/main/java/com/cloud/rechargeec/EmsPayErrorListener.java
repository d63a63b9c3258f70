package com.cloud.rechargeec;

public class EmsPayErrorListener implements j1.p_2.a_2 {
    public final EMSPayActivity activity;

    public EmsPayErrorListener(EMSPayActivity activity){
        this.activity = activity;
    }

    /**
     * Shows EX004 and clears loading so that the screen can be used again.
     */
    @Override
    public void a(j1.t_2 error) {
        EMSPayActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004", true);
        activity.setLoading(false);
    }
}
