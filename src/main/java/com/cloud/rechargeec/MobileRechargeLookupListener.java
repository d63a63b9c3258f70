/*
 * Handles the mobile-number lookup reply. On SUCCESS it copies the operator and circle into the
 * activity and selects them in the spinners. It also sets the balance-type group's visibility and
 * the recharge or topup radio, stores BestOffer, and calls open_MobilePlan with the circle. Other
 * statuses change nothing, parse errors show an error, and loading is always cleared afterwards.
 */
package com.cloud.rechargeec;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

public class MobileRechargeLookupListener implements Response.Listener<String> {

    private final MobileRechargeActivity activity;

    public MobileRechargeLookupListener(MobileRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("Status");
            String statusDescription = jsonObject.getString("StatusDescription");
            String statusType = jsonObject.getString("StatusType");
            if (status.equals("SUCCESS")) {
                activity.selectedOperator = jsonObject.getString("OperatorName");
                activity.selectedCircle = jsonObject.getString("CircleName");
                // indexOf returns -1 when the name is missing from the activity's list, and that
                // value goes to setSelection unchanged.
                activity.operatorSpinner.setSelection(activity.operatorNames.indexOf(jsonObject.getString("OperatorName")), true);
                activity.circleSpinner.setSelection(activity.circleNames.indexOf(jsonObject.getString("CircleName")), true);
                // RCType must be exactly the string "True" to show the group; any other value
                // hides it.
                if(jsonObject.getString("RCType").equals("True")){
                    activity.balanceTypeGroup.setVisibility(View.VISIBLE);
                } else {
                    activity.balanceTypeGroup.setVisibility(View.GONE);
                }
                // Any recharge type other than RECHARGE checks the topup radio.
                if(jsonObject.getString("RechargeType").equals("RECHARGE")){
                    activity.rechargeRadio.setChecked(true);
                } else {
                    activity.topupRadio.setChecked(true);
                }
                activity.responseJson = jsonObject.getString("BestOffer");
                MobileRechargeActivity.open_MobilePlan(activity, activity.selectedCircle);
            }


        } catch (Exception ex) {
            // The error display receives the exception itself, so a missing key or malformed JSON
            // surfaces as that exception's message.
            ErrorDisplayUtils.showError(ex, "Error: ", activity.context, Toast.LENGTH_LONG);
        }
        activity.setLoading(false);
    }
}
