/*
 * Checks the add-sender dialog's mobile, name and pincode fields. Only when all three pass does it
 * start a remitter call through MoneyTransferActivity.fetchRemitterDetails and then close the
 * dialog. The owner listener supplies the activity, login and device id; the fields and the dialog
 * are fixed at construction.
 */
package com.cloud.rechargeec;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

public class AddSenderSubmitClickListener implements View.OnClickListener {
    public final SenderDetailsResponseListener owner;
    public final TextInputEditText mobileField;
    public final TextInputEditText nameField;
    public final TextInputEditText pincodeField;
    public final Dialog dialog;

    public AddSenderSubmitClickListener(SenderDetailsResponseListener owner, TextInputEditText mobileField, TextInputEditText nameField, TextInputEditText pincodeField, Dialog dialog) {
        this.owner = owner;
        this.mobileField = mobileField;
        this.nameField = nameField;
        this.pincodeField = pincodeField;
        this.dialog = dialog;
    }

    /**
     * All three checks run before the result is known, so every invalid field shows its error at
     * once.
     */
    @Override
    public void onClick(View view) {
        // s becomes true on any failed check and is never reset, so a single failure blocks
        // submission.
        boolean s = false;

        // Only lengths are checked: the mobile number must be exactly 10 characters and the
        // pincode exactly 6, digits or not.
        if (mobileField.getText().toString().length() != 10) {
            s = true;
            mobileField.setError("Mobile Number Required");
        }

        // The name is not trimmed, so a name made only of spaces passes this check.
        if (nameField.getText().toString().length() == 0) {
            s = true;
            nameField.setError("Name Required");
        }

        if (pincodeField.getText().toString().length() != 6) {
            s = true;
            pincodeField.setError("Pincode Required");
        }

        if (!s) {
            // Empty strings go in the fifth and ninth argument positions. The field text is read
            // again here rather than reused from the checks above.
            MoneyTransferActivity.fetchRemitterDetails(owner.activity, owner.username, owner.password,
                    owner.androidId, "", mobileField.getText().toString(), nameField.getText().toString(),
                    pincodeField.getText().toString(), "", MoneyTransferActivity.addSenderUrl);
            // The dialog stays open on invalid input and closes only after the request has been
            // started.
            dialog.dismiss();
        }
    }
}
