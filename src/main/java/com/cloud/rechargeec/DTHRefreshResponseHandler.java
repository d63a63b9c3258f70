/*
 * Reads the server's DTH refresh reply and, on a "SUCCESS" Status, stores the returned
 * OperatorName on the activity and moves the operator spinner to that name's index in
 * operatorNames. Failures go to ErrorDisplayUtils, and loading is cleared afterwards on both
 * paths.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

public class DTHRefreshResponseHandler implements Response.Listener {
    public final DTHRefreshActivity activity;

    public DTHRefreshResponseHandler(DTHRefreshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object rawResponseString) {
        String responseString = (String) rawResponseString;
        try {
            JSONObject json = new JSONObject(responseString);
            String status = json.getString("Status");
            String desc = json.getString("StatusDescription");
            // StatusDescription and StatusType are not used further, but getString still throws if
            // either key is absent, which sends the reply to the catch.
            String type = json.getString("StatusType");
            if (status.equals("SUCCESS")) {
                activity.selectedOperator = json.getString("OperatorName");
                activity.operatorSpinner.setSelection(activity.operatorNames.indexOf(json.getString("OperatorName")), true);
            }
        } catch (Exception ex) {
            // Parse failures and missing keys are reported through ErrorDisplayUtils rather than a
            // dialog.
            ErrorDisplayUtils.showError(ex, new StringBuilder("Error: "), activity.context, Toast.LENGTH_LONG);
        }
        activity.setLoading(false);
    }

}
