/*
 * Parses the password-change reply JSON and reports it through the activity's dialog. A SUCCESS of
 * type CHANGEPASSWORD first calls the view model's deleteAll and then shows the server's
 * description. Any other status shows that description with the flag set to true. A parse failure
 * or a missing key shows a fixed error, and loading is cleared in every case.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;

import org.json.JSONObject;

public class ChangePasswordResponseListener implements Response.Listener<String> {

    private final ChangePasswordActivity activity;

    public ChangePasswordResponseListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("Status");
            String statusDescription = jsonObject.getString("StatusDescription");
            String statusType = jsonObject.getString("StatusType");
            if (status.equals("SUCCESS")) {
                // A SUCCESS with any other status type shows no dialog at all.
                if (statusType.equals("CHANGEPASSWORD")) {
                    try {
                        // A failure in deleteAll is swallowed so that the success dialog still
                        // appears.
                        activity.viewModel.deleteAll();
                    } catch (Exception ex) {
                    }
                    ChangePasswordActivity.showPasswordResponseDialog(activity, status, statusDescription, false);
                }
            } else {
                ChangePasswordActivity.showPasswordResponseDialog(activity, status, statusDescription, true);
            }
        } catch (Exception ex) {
            ChangePasswordActivity.showPasswordResponseDialog(activity, "ERROR", "Error Occured EX003", true);
        }
        activity.setPasswordLoading(false);
    }
}
