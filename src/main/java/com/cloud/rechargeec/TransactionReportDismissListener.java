/*
 * Click handler whose only effect is dismissing the one AlertDialog it was built with, so whatever
 * view it is set on acts as that dialog's close button.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the given dialog on click. The activity argument is not kept.
 */
public class TransactionReportDismissListener implements View.OnClickListener {

    final AlertDialog dialog;

    public TransactionReportDismissListener(TransactionReportActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
