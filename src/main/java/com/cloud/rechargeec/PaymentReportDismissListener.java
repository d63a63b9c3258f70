package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes a payment report dialog on click and changes nothing else on the activity.
 */
public class PaymentReportDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    /**
     * Initialize new listener to dismiss a dialog from {@link PaymentReportActivity}
     * @param host the activity this listener is created from
     * @param dialog the dialog this listener is attached to
     */
    public PaymentReportDismissListener(PaymentReportActivity host, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
