package com.cloud.rechargeec;

import android.widget.Toast;

// Error Listener for Login API
public class LoginErrorListener implements j1.p_2.a_2 {
    public final LoginActivity activity;

    // Constructor
    public LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the error message and clears loading so another login can be tried.
     */
    @Override
    public void a(j1.t_2 error) {
        Toast.makeText(activity.context, error.getMessage(), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
