/*
 * Handles the forgot-password reply by parsing Status and StatusDescription from the JSON. It
 * opens MainActivity only when Status is SUCCESS and shows StatusDescription as a short toast for
 * every status. A parse error or a missing key skips both steps and shows the error instead, and
 * loading is cleared afterwards in all cases.
 */
package com.cloud.rechargeec;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

public class ForgotPasswordResponseListener implements Response.Listener {

    public final ForgotPasswordActivity activity;

    public ForgotPasswordResponseListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object res) {
        String response = (String) res;
        try {
            String status;
            String statusDescription;
            JSONObject jsonResponse = new JSONObject(response);
            status = jsonResponse.getString("Status");
            statusDescription = jsonResponse.getString("StatusDescription");
            if (status.equals("SUCCESS")) {
                Intent intent = new Intent(this.activity.context, com.cloud.rechargeec.MainActivity.class);
                activity.startActivity(intent);
            }
            // Reached after the SUCCESS branch too, so the message appears over the newly started
            // screen.
            Toast.makeText(activity.context, statusDescription, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            ErrorDisplayUtils.showError(e, new StringBuilder("Error"), this.activity.context, Toast.LENGTH_LONG);
        }
        this.activity.setLoading(false);
    }
}
