/*
 * Closes the given AlertDialog when its button is clicked. It keeps no other state and changes
 * nothing on the payment request report screen.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class PaymentRequestReportDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    public PaymentRequestReportDismissListener(PaymentRequestReportActivity activity,
                                               AlertDialog dialog) {

        this.dialog = dialog;
    }
}
