/*
 * Reacts to any Volley failure of the user-settings request by showing a long toast with code
 * EX002 and hiding the activity's progress bar.
 */
package com.cloud.rechargeec;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UserSettingsErrorListener implements Response.ErrorListener {

    public final UserSettingstActivity activity;

    public UserSettingsErrorListener(UserSettingstActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context, "Error Occured EX002", Toast.LENGTH_LONG).show();
        activity.progressBar.setVisibility(View.GONE);
    }
}
