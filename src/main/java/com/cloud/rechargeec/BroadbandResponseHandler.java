/*
 * Handles the server's reply to a broadband bill lookup. It parses the reply string as JSON and,
 * on success, copies the customer name, mobile number and total price into the activity's form
 * fields. It also stores the full name and post code in the activity's bill-details fields.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

public class BroadbandResponseHandler implements Response.Listener {
    public final BroadbandRechargeActivity activity;

    public BroadbandResponseHandler(BroadbandRechargeActivity broadbandRechargeActivity) {
        this.activity = broadbandRechargeActivity;
    }

    @Override
    public void onResponse(Object obj) {
        try {
            JSONObject jSONObject = new JSONObject((String) obj);
            boolean success = jSONObject.getBoolean("success");
            jSONObject.getString("message");
            // When success is false nothing is filled in, so the form keeps whatever it held
            // before. A missing key or a non-JSON reply throws and goes to the catch.
            if (success) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("results");
                this.activity.billDetailsTextViewCustomerNameVValue = jSONObject2.getString("f_name") + " " + jSONObject2.getString("l_name");
                this.activity.customerNameTextInputEditText.setText(jSONObject2.getString("f_name") + " " + jSONObject2.getString("l_name"));
                this.activity.mobileTextInputEditText.setText(jSONObject2.getString("mobile"));
                this.activity.amountTextInputEditText.setText(jSONObject2.getString("total_price"));
                this.activity.billDetailsTextViewOperatorRefVValue = jSONObject2.getString("post_code");
            }
        } catch (Exception e) {
            ErrorDisplayUtils.showError(e, new StringBuilder("Error: "), this.activity.context, Toast.LENGTH_LONG);
        }
        // Runs after both the success path and the error path, so the progress indicator is
        // cleared once any reply arrives.
        this.activity.showProgress(false);
    }
}
