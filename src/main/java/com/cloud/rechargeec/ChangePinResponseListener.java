/*
 * Parses the change-PIN reply as JSON with Status, StatusDescription and StatusType and shows the
 * outcome dialog, then ends loading. Any parsing failure, including a missing key, goes to the
 * EX003 dialog.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;

import org.json.JSONObject;

public class ChangePinResponseListener implements Response.Listener<String> {

    public final ChangePasswordActivity activity;

    public ChangePinResponseListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws when a key is absent, so all three keys must be present even in
            // failure replies.
            String status = jsonObject.getString("Status");
            String statusDescription = jsonObject.getString("StatusDescription");
            String statusType = jsonObject.getString("StatusType");
            // Status must be exactly SUCCESS. Case matters, so a reply of "success" takes the
            // failure branch.
            if (status.equals("SUCCESS")) {
                // Only a CHANGEPIN success clears the view model and shows a dialog. Other success
                // types show nothing.
                if (statusType .equals("CHANGEPIN")) {
                    try {
                        // A failure to clear is ignored, so the confirmation still appears.
                        activity.viewModel.deleteAll();
                    } catch (Exception ex) {
                    }

                    ChangePasswordActivity.showPinResponseDialog(activity, status, statusDescription, false);
                }
            } else {
                // Here the raw status text becomes the dialog title, unlike the fixed "ERROR"
                // title below.
                ChangePasswordActivity.showPinResponseDialog(activity, status, statusDescription, true);
            }
        } catch (Exception ex) {
            ChangePasswordActivity.showPinResponseDialog(activity, "ERROR", "Error Occured EX003", true);
        }
        // Runs after either branch and after the catch.
        activity.setPinLoading(false);
    }
}
