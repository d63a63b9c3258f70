/*
 * Volley error callback for profile requests: any failure shows a long Toast with code EX002 in
 * the activity's context, then clears the loading state.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProfileErrorListener implements Response.ErrorListener {
    public final ProfileActivity activity;

    public ProfileErrorListener(ProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context, "Error Occured EX002", Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
