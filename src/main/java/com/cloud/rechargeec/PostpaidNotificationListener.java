/*
 * Applies a notification from the server to the postpaid screen's banner text. On SUCCESS it sets
 * the text, font color and background color from the reply, and it ends loading in all cases.
 */
package com.cloud.rechargeec;

import android.graphics.Color;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

public class PostpaidNotificationListener implements Response.Listener {
    public final PostpaidRechargeActivity activity;

    public PostpaidNotificationListener(PostpaidRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(res);
            String status = jsonObject.getString("Status");
            String statusDescription = jsonObject.getString("StatusDescription");
            String statusType = jsonObject.getString("StatusType");
            if (status.equals("SUCCESS")) {
                activity.notificationText.setText(jsonObject.getString("Notification"));
                // Color.parseColor throws for a color string it cannot read. That exception, like
                // a missing key, goes to the catch and is shown as an error, and the text set on
                // the line above stays.
                activity.notificationText.setTextColor(Color.parseColor(jsonObject.getString("FontColor")));
                activity.notificationText.setBackgroundColor(Color.parseColor(jsonObject.getString("BackgroundColor")));
                activity.notificationText.setSelected(true);
            }
        } catch (Exception ex) {
            ErrorDisplayUtils.showError(ex, new StringBuilder("Error: "), activity.context, Toast.LENGTH_LONG);
        }
        activity.setLoading(false);
    }
}
