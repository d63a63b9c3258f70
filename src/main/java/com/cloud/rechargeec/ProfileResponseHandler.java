package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

public class ProfileResponseHandler implements Response.Listener {
    public final ProfileActivity activity;

    public ProfileResponseHandler(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onResponse(Object obj) {
        try {
            JSONObject jSONObject = new JSONObject((String) obj);
            String string = jSONObject.getString("Status");
            String string2 = jSONObject.getString("StatusDescription");
            jSONObject.getString("StatusType");
            if (!string.equals("SUCCESS")) {
                Toast.makeText(this.activity.context, string2, 0).show();
            } else {
                try {
                    ProfileActivity.showResponseDialog(this.activity, string, string2, false);
                } catch (Exception unused2) {
                }
            }
        } catch (Exception unused) {
            Toast.makeText(this.activity.context, "Error Occured EX001", 1).show();
        }
        this.activity.setLoading(false);
    }
}
