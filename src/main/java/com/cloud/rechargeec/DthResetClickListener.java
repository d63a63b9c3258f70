/*
 * Closes the confirmation dialog and, depending on the flag, first resets the DTH form.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class DthResetClickListener implements View.OnClickListener{

    public final boolean clearFields;
    public final DTHRechargeActivity activity;
    public final AlertDialog dialog;

    public DthResetClickListener(DTHRechargeActivity activity, boolean clearFields, AlertDialog dialog){
        this.activity = activity;
        this.clearFields = clearFields;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Resetting happens only when clearFields is false: both inputs are emptied, their error
        // marks removed, and the operator spinner jumps to its first entry. With true, the dialog
        // just closes.
        if (!clearFields) {
            activity.mobileNumberInput.setText("");
            activity.amountInput.setText("");
            activity.operatorSpinner.setSelection(0, true);
            activity.mobileNumberInput.setError(null);
            activity.amountInput.setError(null);
        }
        dialog.dismiss();
    }
}
