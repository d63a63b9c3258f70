/*
 * Dialog button handler for the broadband form. When clearAll is false it returns every input,
 * error marker, stored bill detail and validation flag to its starting state. In both cases it
 * then dismisses the dialog. With clearAll true nothing is reset, and the click only closes the
 * dialog.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class BroadbandResetListener implements View.OnClickListener {
    /**
     * True leaves the form untouched; only false triggers the reset in onClick.
     */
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
            // Index 0 is the spinner's first entry; the second argument animates the change.
            activity.operatorSpinner.setSelection(0, true);
            activity.accountNumberTextInputEditText.setText("");
            activity.numberTextInputEditText.setText("");
            activity.customerNameTextInputEditText.setText("");
            activity.mobileTextInputEditText.setText("");
            activity.amountTextInputEditText.setText("");

            // setError(null) removes any error icon and message left over from an earlier
            // validation.
            activity.accountNumberTextInputEditText.setError(null);
            activity.numberTextInputEditText.setError(null);
            activity.customerNameTextInputEditText.setError(null);
            activity.mobileTextInputEditText.setError(null);
            activity.amountTextInputEditText.setError(null);
            activity.billDetailsTextView.setText("");

            // The visible bill text above and these stored bill values are cleared together, so
            // the two stay consistent.
            activity.billDetailsTextViewCustomerNameVValue = "";
            activity.billDetailsTextViewOperatorRefVValue = "";
            activity.billDetailsTextViewBillAmountVValue = "";
            activity.billDetailsTextViewBillIdVValue = "";
            activity.billDetailsTextViewBillDateVValue = "";
            activity.billDetailsTextViewDueDateVValue = "";
            activity.billDetailsTextViewPaymentIdVValue = "";
            activity.billDetailsTextViewPlanIdVValue = "";

            // The enable flags and submit-validation flags are reset to false along with the
            // fields they track.
            activity.accountNumberEnable = false;
            activity.numberEnable = false;
            activity.customerNameEnable =false;
            activity.mobileEnable =false;
            activity.accountNumberSubmitValidate =false;
            activity.numberSubmitValidate =false;
            activity.customerNameSubmitValidate =false;
            activity.mobileSubmitValidate =false;
            activity.amountSubmitValidate =false;
        }
        // The dialog is dismissed whether or not the form was reset.
        dialog.dismiss();
    }
}
