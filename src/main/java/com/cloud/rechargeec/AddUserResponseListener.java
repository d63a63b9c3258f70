/*
 * Handles the server's reply to an add-user request. It parses the string body as JSON and reads
 * Status, StatusDescription and StatusType. It then shows a dialog through
 * AddUserActivity.showResponseDialog and clears the activity's loading state.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;

import org.json.JSONObject;

public class AddUserResponseListener implements Response.Listener {
    public final AddUserActivity activity;
    //constructor:
    public AddUserResponseListener(AddUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        try {
            JSONObject jsonObject = new JSONObject(response);
            String _status = jsonObject.getString("Status");
            String _statusDescription = jsonObject.getString("StatusDescription");
            String _statusType = jsonObject.getString("StatusType");
            // A SUCCESS reply whose StatusType is not ADDUSER shows no dialog at all; only the
            // loading state is cleared.
            if(_status.equals("SUCCESS")) {
                if(_statusType.equals("ADDUSER")) {
                    AddUserActivity.showResponseDialog(activity, _status, _statusDescription, false);
                }
            } else {
                AddUserActivity.showResponseDialog(activity, _status, _statusDescription, true);
            }
        } catch (Exception e) {
            // Reached when the body is not JSON or a key is missing, since getString throws for an
            // absent key.
            AddUserActivity.showResponseDialog(activity, "ERROR", "Error Occured EX003", true);
        }
        activity.setLoading(false);
    }
}
