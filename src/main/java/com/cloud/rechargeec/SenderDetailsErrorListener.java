/*
 * Handles a failed money-transfer request for MoneyTransferActivity by showing the error in a long
 * toast and hiding the activity's progress indicator.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// Error Listener for Money Transfer API
public class SenderDetailsErrorListener implements Response.ErrorListener {
    public final MoneyTransferActivity activity;

    public SenderDetailsErrorListener(MoneyTransferActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the request error's message and turns progress off so the screen is usable again.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // The toast uses the error's own message, unlike the profile error listener, which shows a
        // fixed code.
        Toast.makeText(activity.context, error.getMessage(), Toast.LENGTH_LONG).show();
        activity.showProgress(false);
    }
}
