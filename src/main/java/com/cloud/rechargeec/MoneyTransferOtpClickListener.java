/*
 * Checks the OTP typed into a dialog. If one was entered, it asks MoneyTransferActivity to fetch
 * remitter details with that OTP against senderOtpUrl, then closes the dialog. The session values
 * and the mobile number come from the parent SenderDetailsResponseListener, and the sender id
 * comes from its activity.
 */
package com.cloud.rechargeec;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

public class MoneyTransferOtpClickListener implements View.OnClickListener {

    public final SenderDetailsResponseListener parent;
    public final TextInputEditText otpField;
    public final Dialog dialog;

    @Override
    public void onClick(View v) {

        boolean error = false;

        // Only emptiness is checked. An empty field gets an error and keeps the dialog open, while
        // any other text, even spaces, is sent as typed.
        if (otpField.getText().toString().length() == 0) {
            error = true;
            otpField.setError("OTP Required");
        }

        if (!error) {

            MoneyTransferActivity.fetchRemitterDetails(parent.activity,
                    parent.username,
                    parent.password,
                    parent.androidId,
                    parent.activity.senderId,
                    parent.mobileNumber,
                    "",
                    "",
                    otpField.getText().toString(),
                    MoneyTransferActivity.senderOtpUrl);

            // The dialog closes only after fetchRemitterDetails has returned.
            dialog.dismiss();
        }

    }

    public MoneyTransferOtpClickListener(SenderDetailsResponseListener parent, TextInputEditText otpField, Dialog dialog) {
        this.parent = parent;
        this.otpField = otpField;
        this.dialog = dialog;
    }
}
