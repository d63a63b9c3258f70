/*
 * Click handler for the EMSPay response dialog. It holds the activity whose two inputs it may
 * empty, a flag that is fixed when it is built, and the dialog it closes on every click.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the EMSPay response dialog and empties the bill number and amount inputs depending on
 * clearFields.
 */
public class EmsPayDismissListener implements View.OnClickListener {
    public final EMSPayActivity activity;
    /**
     * Final and set once by the constructor; it is read on each click to decide whether the bill
     * number and amount inputs are emptied.
     */
    public final boolean clearFields;
    public final AlertDialog dialog;
    //constructor:
    public EmsPayDismissListener(EMSPayActivity activity, boolean clearFields, AlertDialog dialog) {
        this.activity = activity;
        this.clearFields = clearFields;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if(!clearFields) {
            activity.billNumberInput.setText("");
            activity.amountInput.setText("");
        }
        // Dismissal happens in every case, after any field clearing.
        dialog.dismiss();
    }
}
