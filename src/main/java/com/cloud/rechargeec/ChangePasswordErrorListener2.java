package com.cloud.rechargeec;

public class ChangePasswordErrorListener2 implements j1.p_2.a_2 {
    public final ChangePasswordActivity activity;
    //constructor:
    public ChangePasswordErrorListener2(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j1.t_2 error) {
        // Every error shows the same EX004 dialog; the error's own details are not shown.
        ChangePasswordActivity.showPinResponseDialog(activity, "ERROR", "Error Occured EX004", true);
        activity.setPinLoading(false);
    }
}
