/*
 * Handles a failed login request: it shows the error's message as a long toast in the login
 * activity's context, then turns that activity's loading state off.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// Error Listener for Login API
public class LoginErrorListener implements Response.ErrorListener {
    public final LoginActivity activity;

    // Constructor
    public LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context, error.getMessage(), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
