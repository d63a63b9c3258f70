/*
 * Confirm handler for the money transfer PIN dialog. It requires a PIN only when the spare input
 * layout is visible. It then calls MoneyTransferActivity.submitTransfer with the response
 * listener's credentials, recharge type and mode, the text of the activity's labels, the PIN and
 * the recharge URL, and closes the dialog.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class PinConfirmClickListener implements View.OnClickListener {

    public final MoneyTransferRechargeResponseListener holder;
    public final AlertDialog dialog;

    public PinConfirmClickListener(MoneyTransferRechargeResponseListener holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        boolean hasError = false;
        // When the layout is hidden, an empty PIN is accepted and submitted as an empty string.
        if (holder.activity.spareInputLayout.getVisibility() == View.VISIBLE && holder.activity.spareInput.getText().toString().length() == 0) {
            holder.activity.spareInput.setError("Pin Required");
            hasError = true;
        }

        if (!hasError) {
            MoneyTransferActivity.submitTransfer(
                    holder.activity, holder.username, holder.password, holder.androidId, holder.rechargeType,
                    holder.activity.subtitleLabel.getText().toString(), holder.activity.titleLabel.getText().toString(), holder.activity.balanceLabel.getText().toString(), holder.activity.statusLabel.getText().toString(),
                    holder.activity.amountLabel.getText().toString(), holder.activity.messageLabel.getText().toString(), holder.activity.spareInput.getText().toString(),holder.mode, "RECHARGE","","",
                    MoneyTransferActivity.rechargeUrl,dialog
            );
            // Dismissed only after submitTransfer returns; on a validation error the dialog stays
            // open showing the error.
            dialog.dismiss();
        }
    }
}
