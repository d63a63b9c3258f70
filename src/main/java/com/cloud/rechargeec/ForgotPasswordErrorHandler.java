/*
 * Volley error callback for the forgot-password request: it toasts the error's message, shown as
 * "null" when the message is null, and then clears the activity's loading state.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ForgotPasswordErrorHandler implements Response.ErrorListener {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordErrorHandler(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }

}
