/*
 * Parses a Volley string reply as a JSON object and, when Status is SUCCESS, fills the activity's
 * notification ticker with the server's text, font color and background color. Parse and lookup
 * failures go to ErrorDisplayUtils. Any status other than SUCCESS leaves the ticker unchanged and
 * shows nothing.
 */
package com.cloud.rechargeec;

import android.graphics.Color;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Handles the form settings reply: shows the server notification in the ticker and always ends the
 * loading state.
 */
public class DthRefreshFormSettingsListener implements Response.Listener {
    public final DTHRefreshActivity activity;

    public DthRefreshFormSettingsListener(DTHRefreshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The reply must be a String, as a StringRequest delivers. This cast runs before the try.
        String result = (String) response;
        try {
            JSONObject fr = new JSONObject(result);
            // Status, StatusDescription and StatusType must all be present, or the error path
            // runs.
            String st = fr.getString("Status");
            String statusDescription = fr.getString("StatusDescription");
            String statusType = fr.getString("StatusType");

            // The comparison is case-sensitive, so a status of "success" skips the ticker update.
            if (st.equals("SUCCESS")) {
                // Notification is applied first. If a later color lookup or parse fails, the new
                // text stays but the old colors remain.
                activity.notificationText.setText(fr.getString("Notification"));
                // Colors must be strings Color.parseColor accepts, such as "#FF0000". Anything
                // else throws into the catch.
                activity.notificationText.setTextColor(Color.parseColor(fr.getString("FontColor")));
                activity.notificationText.setBackgroundColor(Color.parseColor(fr.getString("BackgroundColor")));
                // Selection is what lets a marquee TextView scroll.
                activity.notificationText.setSelected(true);
            }
        } catch (Exception ex) {
            // The new StringBuilder is the message prefix that showError receives together with
            // the exception.
            ErrorDisplayUtils.showError(ex, new StringBuilder().append("Error: "), activity.context, Toast.LENGTH_LONG);
        }
        // Runs after both success and failure, so the spinner never stays on.
        activity.setLoading(false);
    }
}
