/*
 * Turns the user-settings reply into the activity's list. The string is parsed as JSON, and on
 * SUCCESS the UserSettingDetailsList array is converted by Gson into UserSettingItem objects and
 * shown through a new UserSettingsAdapter. Other statuses show the server's description, and
 * failures show coded toasts.
 */
package com.cloud.rechargeec;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class UserSettingsResponseListener implements Response.Listener {

    public final UserSettingstActivity activity;

    public UserSettingsResponseListener(UserSettingstActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(Object Response22Main) {

        try {
            final JSONObject OuterJsonObject = new JSONObject((String) Response22Main);
            final String OuterResponseStatus = OuterJsonObject.getString("Status");
            final String OuterResponseDescription = OuterJsonObject.getString("StatusDescription");
            // The value is discarded, but a reply lacking StatusType throws and ends in the EX001
            // toast.
            OuterJsonObject.getString("StatusType");

            if (OuterResponseStatus.equals("SUCCESS")) {
                try {
                    String responseList = OuterJsonObject.getJSONArray("UserSettingDetailsList").toString();
                    // The array is turned back into a string so Gson can read it with the Type
                    // supplied by UserSettingListType.
                    List<UserSettingItem> data = new Gson().fromJson(responseList, new UserSettingListType(this).getType());
                    UserSettingstActivity.UserSettingsAdapter userSettingsAdapter = activity.new UserSettingsAdapter(activity.context, data);
                    activity.recyclerView.setHasFixedSize(true);
                    // Keeps up to 20 offscreen item views before recycling them.
                    activity.recyclerView.setItemViewCacheSize(20);
                    activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                    activity.recyclerView.setAdapter(userSettingsAdapter);
                } catch (Exception listEx) {
                    // A malformed settings list leaves the list empty and says so
                    Toast.makeText(activity.context, "Error Occured EX002", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(activity.context, OuterResponseDescription, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception rootEx) {
            Toast.makeText(activity.context, "Error Occured EX001", Toast.LENGTH_LONG).show();
        }
        // Runs after every branch, including both error toasts, so the progress bar is hidden on
        // all of them.
        activity.progressBar.setVisibility(View.GONE);
    }
}
