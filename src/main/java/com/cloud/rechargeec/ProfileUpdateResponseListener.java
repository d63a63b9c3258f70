/*
 * Parses the profile-update reply for ProfileActivity. A SUCCESS Status opens the activity's
 * response dialog with the description, and any other Status shows the description as a short
 * toast. Malformed JSON or a missing key shows the EX001 toast instead. Loading is cleared in
 * every case.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

public class ProfileUpdateResponseListener implements Response.Listener<String> {
    public final ProfileActivity activity;

    public ProfileUpdateResponseListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("Status");
            String statusDescription = jsonObject.getString("StatusDescription");
            jsonObject.getString("StatusType");
            if (!status.equals("SUCCESS")) {
                Toast.makeText(this.activity.context, statusDescription, Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // A failure while showing the dialog is swallowed here, so it never reaches
                    // the EX001 toast below.
                    ProfileActivity.showResponseDialog(this.activity, status, statusDescription, false);
                } catch (Exception unused2) {
                }
            }
        } catch (Exception unused) {
            Toast.makeText(this.activity.context, "Error Occured EX001", Toast.LENGTH_LONG).show();
        }
        // This is outside the try, so loading ends after success, a rejected update and a parse
        // error alike.
        this.activity.setLoading(false);
    }
}
