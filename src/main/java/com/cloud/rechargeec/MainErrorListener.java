/*
 * Handles a failed main-screen request by showing the Volley error message as a long toast and
 * then switching the activity out of its loading state.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MainErrorListener implements Response.ErrorListener {
    public final MainActivity activity;

    public MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context, error.getMessage(), Toast.LENGTH_LONG).show();
        // Clearing loading here keeps the screen usable after a failure.
        activity.setLoadingState(false);
    }
}
