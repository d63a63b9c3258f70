package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class PinConfirmClickListener implements View.OnClickListener {

    public final PinEntryScreen holder;
    public final AlertDialog dialog;

    public PinConfirmClickListener(PinEntryScreen dialog, AlertDialog alertDialog) {
        this.holder = dialog;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        boolean hasError = false;
        // The PIN is required only while spareInputLayout is visible. A hidden PIN field never
        // blocks submission.
        if (holder.activity.spareInputLayout.getVisibility() == View.VISIBLE && holder.activity.spareInput.getText().toString().length() == 0) {
            holder.activity.spareInput.setError("Pin Required");
            hasError = true;
        }

        if (!hasError) {
            // The transfer details are read from the activity's labels at click time, so they must
            // already be filled. "RECHARGE" and the two empty strings are fixed arguments.
            MoneyTransferActivity.submitTransfer(
                    holder.activity, holder.mobileNumber, holder.accountNumber, holder.bankName, holder.ifscCode,
                    holder.activity.subtitleLabel.getText().toString(), holder.activity.titleLabel.getText().toString(), holder.activity.balanceLabel.getText().toString(), holder.activity.statusLabel.getText().toString(),
                    holder.activity.amountLabel.getText().toString(), holder.activity.messageLabel.getText().toString(), holder.activity.spareInput.getText().toString(),holder.beneficiaryName, "RECHARGE","","",
                    MoneyTransferActivity.rechargeUrl,dialog
            );
            // The dialog is dismissed here as well as being passed to submitTransfer.
            dialog.dismiss();
        }
    }
}
