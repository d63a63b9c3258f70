/*
 * Receives the plan response for a mobile number, keeps the raw text on the activity and opens the
 * plan screen for that number.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;

public class MobileRechargeResponseListener implements Response.Listener {
    public final MobileRechargeActivity activity;

    public final String mobileNumber;

    public MobileRechargeResponseListener(MobileRechargeActivity activity, String mobileNumber) {
        this.activity = activity;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        try {
            // The response is stored before open_MobilePlan is called. Any exception is shown as
            // an error, and loading ends in either case.
            activity.planResponseJson = res;
            MobileRechargeActivity.open_MobilePlan(activity, mobileNumber);
        } catch (Exception ex) {
            ErrorDisplayUtils.showError(ex, new StringBuilder("Error: "), activity.context, Toast.LENGTH_LONG);
        }
        activity.setLoading(false);
    }
}
