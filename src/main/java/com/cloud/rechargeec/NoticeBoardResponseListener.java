/*
 * Turns a notice board response into a list on the activity's RecyclerView, and hides the progress
 * bar once the response is handled.
 */
package com.cloud.rechargeec;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeBoardResponseListener implements Response.Listener {
    public final NoticeBoardActivity activity;

    public NoticeBoardResponseListener(NoticeBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(res);
            // All three status keys must exist, since getString throws when a key is missing. That
            // exception lands in the catch and shows a toast, even though only Status is used
            // afterwards.
            String status = jsonObject.getString("Status");
            String statusDescription = jsonObject.getString("StatusDescription");
            String statusType = jsonObject.getString("StatusType");
            // Any status other than SUCCESS leaves the list as it is and shows no message.
            if (status.equals("SUCCESS")) {
                JSONArray jsonArray = jsonObject.getJSONArray("NoticeBoardList");
                Gson gson = new Gson();
                // Gson reads the NoticeBoardList array into NotificationsItem objects through
                // NotificationsListType, which keeps the element type that a plain List class
                // would lose.
                List<NotificationsItem> notificationsList = gson.fromJson(jsonArray.toString(), new NotificationsListType(this).getType());
                NoticeBoardActivity.NotificationAdapter notificationAdapter = activity.new NotificationAdapter(activity.context, notificationsList);
                activity.recyclerView.setHasFixedSize(true);
                activity.recyclerView.setItemViewCacheSize(20);
                activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                activity.recyclerView.setAdapter(notificationAdapter);
            }
        } catch (Exception ex) {
            Toast.makeText(activity.context, ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
        activity.progressBar.setVisibility(View.GONE);
    }
}
