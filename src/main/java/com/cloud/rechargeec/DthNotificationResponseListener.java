/*
 * Handles the server's reply to the DTH notification request. The raw string is parsed as JSON,
 * and on a SUCCESS status its Notification text and two colors are applied to the activity's
 * notification view, while other statuses change nothing visible.
 */
package com.cloud.rechargeec;

import android.graphics.Color;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

public class DthNotificationResponseListener implements Response.Listener{

    public final DTHRechargeActivity activity;

    public DthNotificationResponseListener(DTHRechargeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(Object Response) {

        try {
            final JSONObject ResponseObject = new JSONObject((String) Response);
            final String ResponseStatus = ResponseObject.getString("Status");
            // The values are discarded, but getString throws when a key is absent, so a reply
            // without StatusDescription or StatusType ends in the error toast.
            ResponseObject.getString("StatusDescription");
            ResponseObject.getString("StatusType");

            if (ResponseStatus.equals("SUCCESS")) {

                activity.notificationTextView.setText(ResponseObject.getString("Notification"));
                // Color.parseColor throws on a string it can't read as a color, for example
                // anything other than a form like #RRGGBB or a known color name; the text has
                // already been set by then, and the toast follows.
                activity.notificationTextView.setTextColor(Color.parseColor(ResponseObject.getString("FontColor")));
                activity.notificationTextView.setBackgroundColor(Color.parseColor(ResponseObject.getString("BackgroundColor")));
                activity.notificationTextView.setSelected(true);
            }
        } catch (Exception ex) {
            String message = "Error: " + ex.getMessage();
            Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
        }
        activity.setLoading(false);
    }


}
