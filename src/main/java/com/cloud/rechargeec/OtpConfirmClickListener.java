/*
 * The user, beneficiary position, mobile number and operator come from the
 * BeneficiaryDeleteListener. MoneyTransferActivity.submitRequest sends them with the typed OTP to
 * deleteBeneficiaryOtpUrl. The OTP dialog closes only after a non-empty OTP has been submitted.
 */
package com.cloud.rechargeec;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Confirms the entered OTP and submits the pending request
 */
public class OtpConfirmClickListener implements View.OnClickListener {
    public final BeneficiaryDeleteListener parent;
    public final TextInputEditText otpInput;
    public final Dialog dialog;

    public OtpConfirmClickListener(BeneficiaryDeleteListener parent, 
    		TextInputEditText otpInput, Dialog dialog) {
        this.parent = parent;
        this.otpInput = otpInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        boolean hasError = false;

        // Only emptiness is checked, so any non-empty text, including spaces, is sent unchanged.
        if (otpInput.getText().toString().length() == 0) {
            hasError = true;
            otpInput.setError("OTP Required");
        }

        if (!hasError) {
            MoneyTransferActivity.submitRequest(
                    parent.activity,
                    parent.userId,
                    parent.userName,
                    parent.userType,
                    parent.position,
                    parent.mobileNumber,
                    parent.operatorName,
                    otpInput.getText().toString(),
                    MoneyTransferActivity.deleteBeneficiaryOtpUrl
            );
            // Skipped when the OTP is empty, so the dialog stays open to show the error.
            dialog.dismiss();
        }
    }
}
