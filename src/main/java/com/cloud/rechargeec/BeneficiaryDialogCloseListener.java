/*
 * Its only field, Activity, is set once in the constructor and holds the screen whose
 * beneficiaryDialog is closed.
 */
package com.cloud.rechargeec;

import android.view.View;

/**
 * Closes the activity's beneficiary dialog when the view it is attached to is clicked.
 */
public class BeneficiaryDialogCloseListener implements View.OnClickListener {
    public final MoneyTransferActivity Activity;

    public BeneficiaryDialogCloseListener(MoneyTransferActivity activity) {
        this.Activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Reads the field at click time, so it acts on whichever dialog is current.
        this.Activity.beneficiaryDialog.dismiss();
    }
}
