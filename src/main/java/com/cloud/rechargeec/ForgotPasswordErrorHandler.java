package com.cloud.rechargeec;

import android.widget.Toast;

/**
 * On a request error, shows the error message in a long toast and clears the activity's loading
 * state.
 */
public class ForgotPasswordErrorHandler implements j1.p_2.a_2 {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordErrorHandler(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j1.t_2 error) {
        Toast.makeText(activity.context, error.getMessage().toString(), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }

}
