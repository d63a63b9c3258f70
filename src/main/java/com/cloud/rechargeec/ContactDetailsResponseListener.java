/*
 * Turns the contact-details reply into a list shown in the activity's RecyclerView. On SUCCESS,
 * the ContactDetailsList array is parsed by Gson into ContactReportItem objects through
 * ContactReportListToken and shown through a new ContactAdapter. Other statuses show
 * StatusDescription as a short toast. The progress bar is hidden at the end in either case.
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

public class ContactDetailsResponseListener implements Response.Listener {
    public final ContactActivity activity;

    public ContactDetailsResponseListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String response2 = (String) response;
        try {
            JSONObject resObj = new JSONObject(response2);
            String status = resObj.getString("Status");
            String description = resObj.getString("StatusDescription");
            if (status.equals("SUCCESS")) {
                try {
                    JSONArray list = resObj.getJSONArray("ContactDetailsList");
                    // The array is turned back into JSON text for Gson, and the token supplies the
                    // generic List<ContactReportItem> type that a plain class literal cannot
                    // express.
                    List<ContactReportItem> listData = new Gson().fromJson(list.toString(), new ContactReportListToken(this).getType());
                    // ContactAdapter is an inner class of the activity, so it is created through
                    // the activity instance.
                    ContactActivity.ContactAdapter adapter = activity.new ContactAdapter(activity.context, listData);
                    // Each successful reply sets up the layout manager and adapter again,
                    // replacing what was shown before.
                    activity.recyclerView.setHasFixedSize(true);
                    activity.recyclerView.setItemViewCacheSize(20);
                    activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                    activity.recyclerView.setAdapter(adapter);
                } catch (Exception ex) {
                    // the list is left empty when the contact details cannot be shown
                }
            } else {
                Toast.makeText(activity.context,description,Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ErrorDisplayUtils.showError(ex,new StringBuilder("Error"),activity.context,Toast.LENGTH_LONG);
        }
        activity.progressBar.setVisibility(View.GONE);
    }
}
