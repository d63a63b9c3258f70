package com.cloud.rechargeec;

import android.view.View;

/**
 * Validates the entered OTP and submits the login again together with it.
 */
public class OtpLoginClickListener implements View.OnClickListener {
    public final LoginResponseHandler holder;

    public OtpLoginClickListener(LoginResponseHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Set when any check fails. The login is sent only if it is still false.
        boolean otpMissing = false;

        // The OTP must not be empty.
        if (holder.activity.otpInput.getText().toString().length() == 0) {
            otpMissing = true;
            holder.activity.otpInput.setError("OTP Required");
        }

        if (!otpMissing) {
            // The text of otpInput is passed as the OTP, together with "LOGIN" and the login
            // URL.
            LoginActivity.submitLogin(holder.activity, holder.userName, holder.password, holder.androidId,
                    "LOGIN", holder.activity.otpInput.getText().toString(), holder.activity.loginUrl);
        }
    }
}
