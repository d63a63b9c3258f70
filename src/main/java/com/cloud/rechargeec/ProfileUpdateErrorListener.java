/*
 * Handles a failed profile-update request for ProfileActivity by showing a long toast with a fixed
 * code and clearing the activity's loading state.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// Error Listener for Profile API
public class ProfileUpdateErrorListener implements Response.ErrorListener {
    public final ProfileActivity activity;

    public ProfileUpdateErrorListener(ProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows a fixed error code instead of the error text, then clears loading.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context, "Error Occured EX002", Toast.LENGTH_LONG).show();
        // Runs after the toast, so the screen leaves its loading state even though the request
        // failed.
        activity.setLoading(false);
    }
}
