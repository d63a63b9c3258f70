/*
 * Volley success handler for the offer-and-plan lookup. It splits the reply's jresponse array into
 * two JSON strings, stores them on the activity, and then opens the plans screen for the recharge
 * type it was given. Parse failures are shown through ErrorDisplayUtils, and loading is cleared
 * afterwards on every path.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobileOfferAndPlanResponseListener implements Response.Listener {

    public final MobileRechargeActivity activity;
    public final String rechargeType;


    /**
     * The response must be a JSON string whose "jresponse" array holds at least two objects. Entry
     * 0 goes to responseJson and entry 1 to planResponseJson.
     */
    @Override
    public void onResponse(Object response) {


        final String data = (String) response;

        try {
            // new JSONObject throws on text that is not a JSON object, and getJSONArray throws
            // when jresponse is absent or is not an array; both cases land in the catch.
            final JSONObject jsonObject = new JSONObject(data);

            final JSONArray jsonResponse = jsonObject.getJSONArray("jresponse");
            JSONObject responseOne = jsonResponse.getJSONObject(0);
            activity.responseJson = responseOne.toString();

            // If entry 1 is missing, responseJson has already been replaced but the plans screen
            // is not opened.
            JSONObject responseTwo = jsonResponse.getJSONObject(1);
            activity.planResponseJson = responseTwo.toString();

            // This line is reached only after both strings are stored, and rechargeType is passed
            // on unchanged.
            MobileRechargeActivity.open_MobilePlan(activity, rechargeType);

        } catch (Exception ex) {
            ErrorDisplayUtils.showError(ex, new StringBuilder("Error: "), activity.context, Toast.LENGTH_LONG);
        }


        // Loading is cleared after both success and a caught error.
        activity.setLoading(false);

    }

    public MobileOfferAndPlanResponseListener(MobileRechargeActivity activity,
                                              String rechargeType) {
        this.activity = activity;
        this.rechargeType = rechargeType;
    }

}
