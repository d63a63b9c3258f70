/*
 * Resend action for the login OTP dialog. It repeats the login with the LOGIN action and an empty
 * OTP, then closes the dialog.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class LoginResendListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final LoginResponseHandler handler;

    public LoginResendListener(LoginResponseHandler loginResponseHandler, AlertDialog alertDialog) {
        this.handler = loginResponseHandler;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        LoginResponseHandler loginResponseHandler = this.handler;
        // The fields are read from the handler at click time, so the resend reuses the first
        // attempt's user name, password and device id.
        LoginActivity.submitLogin(loginResponseHandler.activity, loginResponseHandler.userName, loginResponseHandler.password, loginResponseHandler.androidId, "LOGIN", "", loginResponseHandler.activity.loginUrl);
        this.dialog.dismiss();
    }
}
