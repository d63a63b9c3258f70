package com.cloud.rechargeec;

public class MobileRechargeResponseListener implements j1.p_2.b_2 {
    public final MobileRechargeActivity activity;

    public final String mobileNumber;

    public MobileRechargeResponseListener(MobileRechargeActivity activity, String mobileNumber) {
        this.activity = activity;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public void a(Object response) {
        String res = (String) response;
        try {
            // The raw reply is stored on the activity before openMobilePlans is called. On failure
            // an "Error: " message appears, and loading still clears.
            activity.planResponseJson = res;
            MobileRechargeActivity.openMobilePlans(activity, mobileNumber);
        } catch (Exception ex) {
            ErrorDisplayUtils.showError(ex, androidx.activity.result.a_2.a("Error: "), activity.context, 1);
        }
        activity.setLoading(false);
    }
}
