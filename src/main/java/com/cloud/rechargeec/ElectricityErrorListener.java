package com.cloud.rechargeec;

public class ElectricityErrorListener implements j1.p_2.a_2 {

    public final ElectricityRechargeActivity activity;
    public ElectricityErrorListener(ElectricityRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final j1.t_2 error) {
        // Every error gets the same EX004 message, and the error object is not inspected.
        ElectricityRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004", true);
        activity.setLoading(false);
    }
}
