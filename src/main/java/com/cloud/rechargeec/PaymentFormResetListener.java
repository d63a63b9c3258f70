/*
 * Click handler for a dialog button on the payment screen. When clearForm is false, it blanks the
 * name and balance labels, turns the received switch off, and empties the user ID, amount,
 * discount, total and remarks fields. When clearForm is true, it only closes the dialog.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class PaymentFormResetListener implements View.OnClickListener {
    public final PaymentActivity activity;
    public final boolean clearForm;
    public final AlertDialog dialog;

    public PaymentFormResetListener(PaymentActivity activity, boolean clearForm, AlertDialog dialog) {
        this.activity = activity;
        this.clearForm = clearForm;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(!clearForm) {
            activity.nameView.setText("");
            activity.balanceView.setText("");
            activity.receivedSwitch.setChecked(false);
            activity.userIdInput.setText("");
            activity.amountInput.setText("");
            activity.discountPercentInput.setText("");
            activity.discountAmountInput.setText("");
            activity.totalAmountInput.setText("");
            activity.remarksInput.setText("");
        }
        // The dialog is dismissed in both cases.
        dialog.dismiss();
    }
}
