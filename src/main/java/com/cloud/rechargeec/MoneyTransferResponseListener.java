/*
 * Applies a notification banner from a server reply on the money-transfer screen. On a SUCCESS
 * status the Notification text, FontColor and BackgroundColor go to the activity's
 * notificationTextView; other statuses change nothing. Parse errors are passed to
 * ErrorDisplayUtils, and progress is hidden after the try block.
 */
package com.cloud.rechargeec;

import android.graphics.Color;

import com.android.volley.Response;

import org.json.JSONObject;

public class MoneyTransferResponseListener implements Response.Listener {

    public final MoneyTransferActivity activity;

    public MoneyTransferResponseListener(MoneyTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        try {
            JSONObject responseObject = new JSONObject(response);
            // Status, StatusDescription and StatusType must all be present; a missing one throws
            // before any view is touched.
            String status = responseObject.getString("Status");
            String statusDescription = responseObject.getString("StatusDescription");
            String statusType = responseObject.getString("StatusType");
            if (status.equals("SUCCESS")) {
                activity.notificationTextView.setText(responseObject.getString("Notification"));
                // Color.parseColor takes forms such as #RRGGBB and throws on text it cannot read,
                // which is caught below after the notification text has already been set.
                activity.notificationTextView.setTextColor(Color.parseColor(responseObject.getString("FontColor")));
                activity.notificationTextView.setBackgroundColor(Color.parseColor(responseObject.getString("BackgroundColor")));
                activity.notificationTextView.setSelected(true);
            }
        } catch (final Exception e) {
            ErrorDisplayUtils.showError(e, new StringBuilder("Error: "), activity.context, 1);
        }
        activity.showProgress(false);
    }
}
