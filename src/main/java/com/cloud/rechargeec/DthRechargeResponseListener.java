/*
 * Handles the DTH lookup reply, which Volley delivers as a String. When Status is SUCCESS it
 * selects the returned operator in the spinner and caches BestOffer. If that offer is non-empty,
 * it opens DTHPlanActivity with the offer under the key response. A parse error or a missing key
 * shows an error message instead.
 */
package com.cloud.rechargeec;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

public class DthRechargeResponseListener implements Response.Listener {

    public final DTHRechargeActivity activity;

    public DthRechargeResponseListener(DTHRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object res) {
        String response = (String) res;
        try {
            JSONObject jsonResponse = new JSONObject(response);
            String telecomStatus = jsonResponse.getString("Status");
            // Required keys; a missing one fails the whole response
            jsonResponse.getString("StatusDescription");
            jsonResponse.getString("StatusType");
            if (telecomStatus.equals("SUCCESS")) {
                activity.selectedOperatorName = jsonResponse.getString("OperatorName");
                // indexOf gives -1 when OperatorName is not one of operatorNames.
                activity.operatorSpinner.setSelection(activity.operatorNames.indexOf(jsonResponse.getString("OperatorName")),true);
                activity.cachedPlanResponse = jsonResponse.getString("BestOffer");
                if(!activity.cachedPlanResponse.equals("")) {
                    Intent intent = new Intent(activity.context, DTHPlanActivity.class);
                    Bundle bundleObj = new Bundle();
                    bundleObj.putString("response", activity.cachedPlanResponse);
                    intent.putExtras(bundleObj);
                    // Request code 1 identifies this launch when the plan screen returns its
                    // result to the activity.
                    activity.startActivityForResult(intent, 1);
                }
            }
        } catch (Exception e) {
            ErrorDisplayUtils.showError(e, new StringBuilder("Error: "), activity.context, Toast.LENGTH_LONG);
        }
        // Runs after both the try and the catch, so loading clears on success, on a non-SUCCESS
        // status and on error alike.
        activity.setLoading(false);
    }
}
