package com.cloud.rechargeec;

public class BroadbandRechargeErrorListener implements j1.p_2.a_2 {

    public final BroadbandRechargeActivity activity;

    /**
     * Creates an instance of {@link BroadbandRechargeErrorListener} with the specified activity.
     * @param host the activity to show dialogs on
     */
    public BroadbandRechargeErrorListener(BroadbandRechargeActivity host) {
        activity = host;
    }

    @Override
    public void a(j1.t_2 error) {
        // Shows the same fixed message whatever the error was, then turns the progress indicator
        // off.
        BroadbandRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004",true);
        activity.showProgress(false);
    }
}
