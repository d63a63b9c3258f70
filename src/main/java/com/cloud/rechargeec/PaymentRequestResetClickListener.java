/*
 * Button handler on a payment request dialog. When clearFields is false, it puts the three
 * spinners back on their first entry and empties the amount, bank details and reference fields
 * along with their error marks. In either case it then dismisses the dialog.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class PaymentRequestResetClickListener implements View.OnClickListener {

    public final PaymentRequestActivity activity;
    public final boolean clearFields;
    public final AlertDialog dialog;

    public PaymentRequestResetClickListener(PaymentRequestActivity holder, boolean clearFields, AlertDialog passwordDialog) {
        this.activity = holder;
        this.clearFields = clearFields;
        this.dialog = passwordDialog;
    }

    @Override
    public void onClick(View view) {
        if(!clearFields) {
            this.activity.fromUserSpinner.setSelection(0,true);
            this.activity.fromUserBankSpinner.setSelection(0,true);
            this.activity.modesOfPaymentSpinner.setSelection(0,true);
            this.activity.amountInput.setText("");
            this.activity.toUserBankDetailsInput.setText("");
            this.activity.referenceNumberInput.setText("");
            // setError(null) removes any validation error still shown, since clearing the text
            // alone leaves it in place.
            this.activity.amountInput.setError(null);
            this.activity.toUserBankDetailsInput.setError(null);
            this.activity.referenceNumberInput.setError(null);
        }
        this.dialog.dismiss();
    }
}
