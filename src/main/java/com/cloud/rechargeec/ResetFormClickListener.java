/*
 * Closes a dialog over the postpaid recharge form, first resetting the form when clearFields is
 * false.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class ResetFormClickListener implements View.OnClickListener {
    public final PostpaidRechargeActivity activity;

    public final boolean clearFields;

    public final AlertDialog dialog;

    public ResetFormClickListener(PostpaidRechargeActivity activity, boolean clearFields, AlertDialog dialog) {
        this.activity = activity;
        this.clearFields = clearFields;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The reset covers the visible inputs and their errors, the fetched bill details, the
        // customer name and bill reference values, and every bill and submit validation flag, so
        // the activity keeps no values from the earlier entry.
        if (!clearFields) {
            // The operator spinner goes back to its first entry, and the true argument asks for
            // the change to be animated.
            activity.operatorSpinner.setSelection(0, true);
            activity.mobileNumberInput.setText("");
            activity.customerNameInput.setText("");
            activity.customerMobileInput.setText("");
            activity.amountInput.setText("");
            activity.customerMobileInput.setError(null);
            activity.customerNameInput.setError(null);
            activity.mobileNumberInput.setError(null);
            activity.amountInput.setError(null);
            activity.billDetails.setText("");
            activity.customerNameValue = "";
            activity.billRef1 = "";
            activity.billRef2 = "";
            activity.billRef3 = "";
            activity.billRef4 = "";
            activity.billRef6 = "";
            activity.billRef5 = "";
            activity.billRef7 = "";
            activity.mobileBillValidate = false;
            activity.customerNameBillValidate = false;
            activity.customerMobileBillValidate = false;
            activity.mobileSubmitValidate = false;
            activity.customerNameSubmitValidate = false;
            activity.customerMobileSubmitValidate = false;
            activity.amountSubmitValidate = false;
        }
        // The dialog is dismissed whether or not the form was reset.
        dialog.dismiss();
    }
}
