/*
 * Reports a failed postpaid form settings request to the user and ends the activity's loading
 * state.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PostpaidFormSettingsErrorListener implements Response.ErrorListener {
    public final PostpaidRechargeActivity activity;
    //constructor:
    public PostpaidFormSettingsErrorListener(PostpaidRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Shows the error's message as a long toast, then ends the activity's loading state.
        Toast.makeText(activity.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
