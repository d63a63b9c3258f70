/*
 * Reports a failed contact request by showing the Volley error message in a long toast, then hides
 * the activity's progress bar so loading stops.
 */
package com.cloud.rechargeec;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ContactErrorListener implements Response.ErrorListener {
    public final ContactActivity activity;

    public ContactErrorListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context, error.getMessage(), Toast.LENGTH_LONG).show();
        // Runs after the toast so the spinner is cleared even when the message is empty.
        activity.progressBar.setVisibility(View.GONE);
    }
}
