/*
 * Click handler that dismisses a dialog fixed at construction. The electricity confirm dialog's
 * Cancel button uses it, because that dialog ignores back and outside taps.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the given dialog; the owner argument is not kept.
 */
public class ElectricityDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ElectricityDismissListener(ElectricityRechargeResponseListener responseListener, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
