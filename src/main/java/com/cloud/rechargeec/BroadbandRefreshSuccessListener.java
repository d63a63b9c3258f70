/*
 * Handles the string reply of a broadband refresh request. It parses the reply as JSON and, when
 * Status is SUCCESS, shows the server's notification text in the activity's banner in the colors
 * the server sent. Any parse or color error is shown to the user, and the progress indicator is
 * turned off on every path.
 */
package com.cloud.rechargeec;

import android.graphics.Color;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

public class BroadbandRefreshSuccessListener implements Response.Listener {
    public final BroadbandRechargeActivity activity;

    public BroadbandRefreshSuccessListener(BroadbandRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        try {
            // Status, StatusDescription and StatusType must all be present; a missing key throws
            // before the status check, so the banner is left unchanged.
            JSONObject fr = new JSONObject(result);
            String st = fr.getString("Status");
            String statusDescription = fr.getString("StatusDescription");
            String statusType = fr.getString("StatusType");
            if (st.equals("SUCCESS")) {
                activity.notificationTextView.setText(fr.getString("Notification"));
                // Color.parseColor accepts forms like "#RRGGBB"; an unrecognized string throws
                // IllegalArgumentException, which is caught below after the text may already have
                // been set.
                activity.notificationTextView.setTextColor(Color.parseColor(fr.getString("FontColor")));
                activity.notificationTextView.setBackgroundColor(Color.parseColor(fr.getString("BackgroundColor")));
                // Selecting the view is what lets a marquee TextView start scrolling its text.
                activity.notificationTextView.setSelected(true);
            }
        } catch (Exception ex) {
            ErrorDisplayUtils.showError(ex, new StringBuilder().append("Error: "), activity.context, Toast.LENGTH_LONG);
        }
        // This sits outside the try, so the spinner stops on success, on a non-success status and
        // on error alike.
        activity.showProgress(false);
    }
}
