/*
 * Cancel-button handler that stops the activity's countdown timer and then closes the dialog it
 * was built with.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class AddBalanceCancelListener implements View.OnClickListener{
    public final AlertDialog dialog;
    public final AddBalancePaymentContext paymentContext;

    public AddBalanceCancelListener(AddBalancePaymentContext paymentContext, AlertDialog dialog) {
        this.paymentContext = paymentContext;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Cancelling stops the timer's remaining ticks and also keeps its finish callback from
        // running after the dialog closes.
        paymentContext.activity.countDownTimer.cancel();
        dialog.dismiss();
    }
}
