package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class ElectricityResetDismissListener implements View.OnClickListener {

    public final ElectricityRechargeActivity activity;
    public final boolean keepForm;
    public final AlertDialog dialog;

    /**
     * Initialize a new listener to dismiss dialogs from {@link ElectricityRechargeActivity}
     *
     * @param host the activity this listener is created from
     * @param keep whether to maintain form state
     * @param protoDialog the dialog this listener is attached to
     */
    public ElectricityResetDismissListener(ElectricityRechargeActivity host, boolean keep, AlertDialog protoDialog) {
        activity = host;
        keepForm = keep;
        dialog = protoDialog;
    }

    @Override
    public void onClick(View v) {
        // When keepForm is true, the dialog just closes and every field keeps its value.
        if (!keepForm) {
            // Reset the form to its initial state
            activity.operatorSpinner.setSelection(0, true);
            activity.regionSpinner.setSelection(0, true);
            activity.serviceNumberInput.setText("");
            activity.customerNameInput.setText("");
            activity.mobileNumberInput.setText("");
            activity.amountInput.setText("");
            activity.mobileNumberInput.setError(null);
            activity.customerNameInput.setError(null);
            activity.serviceNumberInput.setError(null);
            activity.amountInput.setError(null);
            activity.regionDetailsText.setText("");
            activity.billDetailsText.setText("");
            activity.customerName = "";
            activity.extraField1 = "";
            activity.extraField2 = "";
            activity.extraField3 = "";
            activity.extraField4 = "";
            activity.extraField6 = "";
            activity.extraField5 = "";
            activity.extraField7 = "";
            // All required and submit-validation flags go back to false, so the next entry starts
            // without earlier checks carried over.
            activity.serviceNumberRequired = false;
            activity.customerNameRequired = false;
            activity.mobileNumberRequired = false;
            activity.serviceNumberSubmitValidate = false;
            activity.customerNameSubmitValidate = false;
            activity.mobileNumberSubmitValidate = false;
            activity.amountSubmitValidate = false;
        }
        dialog.dismiss();
    }
}
