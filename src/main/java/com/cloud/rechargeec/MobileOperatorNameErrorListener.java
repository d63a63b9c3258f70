/*
 * Volley error handler for the operator-name lookup by mobile number. It shows the failure message
 * as a long toast, then ends the activity's loading state.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MobileOperatorNameErrorListener implements Response.ErrorListener {

    private final MobileRechargeActivity activity;

    public MobileOperatorNameErrorListener(MobileRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        Toast.makeText(activity.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
