/*
 * Volley success handler for the form-settings call. It parses the reply text as JSON and, on a
 * successful status, fills the activity's scrolling notification banner with the returned text,
 * font colour and background colour. Any parse or lookup failure goes to ErrorDisplayUtils as a
 * long toast, and the activity's loading state is then cleared on both paths.
 */
package com.cloud.rechargeec;

import android.graphics.Color;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

public class FormSettingsSuccessListener implements Response.Listener {
    public final MobileRechargeActivity activity;

    public FormSettingsSuccessListener(MobileRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast sits outside the try, so a reply that is not a String throws ClassCastException
        // out of onResponse before setLoading(false) is reached.
        String responseText = (String) response;
        try {
            JSONObject resObj = new JSONObject(responseText);
            // All three status keys must be present even though only Status is used; a missing key
            // throws into the catch.
            String status = resObj.getString("Status");
            String description = resObj.getString("StatusDescription");
            String type = resObj.getString("StatusType");
            // Only SUCCESS updates the banner. A missing key or a bad colour string throws and
            // reaches the error display.
            if (status.equals("SUCCESS")) {
                activity.notificationText.setText(resObj.getString("Notification"));
                // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB, so "#FF0000" gives
                // opaque red; any other string throws IllegalArgumentException into the catch.
                activity.notificationText.setTextColor(Color.parseColor(resObj.getString("FontColor")));
                activity.notificationText.setBackgroundColor(Color.parseColor(resObj.getString("BackgroundColor")));
                // The selected state is what lets a marquee TextView scroll.
                activity.notificationText.setSelected(true);
            }
        } catch (Exception error) {
            ErrorDisplayUtils.showError(error, new StringBuilder("Error: "), activity.context, Toast.LENGTH_LONG);
        }
        // Runs whether the parse succeeded or threw inside the try.
        activity.setLoading(false);
    }
}
