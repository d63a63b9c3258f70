/*
 * Click handler for a dialog button on the recharge screen. When clearForm is false, it empties
 * the number and amount fields, resets both spinners to their first entry, selects the recharge
 * option and clears field errors. When clearForm is true, it only closes the dialog.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class MobileRechargeResetListener implements View.OnClickListener {
    public final MobileRechargeActivity activity;
    public final boolean clearForm;
    public final AlertDialog dialog;

    public MobileRechargeResetListener(MobileRechargeActivity activity, boolean clearForm, AlertDialog dialog) {
        this.activity = activity;
        this.clearForm = clearForm;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(!clearForm){
            activity.mobileNumberInput.setText("");
            activity.amountInput.setText("");
            // The second argument animates the change of selection.
            activity.operatorSpinner.setSelection(0, true);
            activity.circleSpinner.setSelection(0, true);
            activity.rechargeRadio.setChecked(true);
            // Errors are cleared after the text, so no old error message stays on an empty field.
            activity.mobileNumberInput.setError(null);
            activity.amountInput.setError(null);
        }
        dialog.dismiss();
    }
}
