package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

/**
 * Dialog button handler. With clearAll false it resets the whole broadband form; with true it only
 * dismisses the dialog.
 */
public class BroadbandResetListener implements View.OnClickListener {
    public final boolean clearAll;
    public final AlertDialog dialog;
    public final BroadbandRechargeActivity activity;

    public BroadbandResetListener(BroadbandRechargeActivity activity, boolean clearAll, AlertDialog dialog) {
        this.clearAll = clearAll;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!clearAll) {
            // Moves the operator spinner back to its first entry.
            activity.operatorSpinner.setSelection(0, true);
            activity.accountNumberInput.setText("");
            activity.numberInput.setText("");
            activity.customerNameInput.setText("");
            activity.mobileInput.setText("");
            activity.amountInput.setText("");

            activity.accountNumberInput.setError(null);
            activity.numberInput.setError(null);
            activity.customerNameInput.setError(null);
            activity.mobileInput.setError(null);
            activity.amountInput.setError(null);
            activity.billDetailsText.setText("");

            activity.customerNameValue = "";
            activity.operatorRefValue = "";
            activity.billAmountValue = "";
            activity.billIdValue = "";
            activity.billDateValue = "";
            activity.dueDateValue = "";
            activity.paymentIdValue = "";
            activity.planIdValue = "";

            // Clearing the required and validated flags stops a later submit from relying on
            // checks made against the old input.
            activity.accountNumberRequired = false;
            activity.numberRequired = false;
            activity.customerNameRequired =false;
            activity.mobileRequired =false;
            activity.accountNumberSubmitValidate =false;
            activity.numberSubmitValidate =false;
            activity.customerNameSubmitValidate =false;
            activity.mobileSubmitValidate =false;
            activity.amountSubmitValidate =false;
        }
        // The dialog closes on both paths.
        dialog.dismiss();
    }
}
