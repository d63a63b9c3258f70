/*
 * Confirm button handler for the mobile recharge dialog. It checks the PIN when one is requested,
 * then sends the recharge using the credentials held by the response listener and the values shown
 * in the confirmation fields.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class RechargeConfirmListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final RechargeConfirmResponseListener holder;

    public RechargeConfirmListener(RechargeConfirmResponseListener holder, AlertDialog alertDialog) {
        this.holder = holder;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        boolean z = false;
        // The PIN is required only while its layout is visible. An empty PIN sets an error on the
        // field and stops the send.
        if (this.holder.activity.pinLayout.getVisibility() == View.VISIBLE && this.holder.activity.pinInput.getText().toString().length() == 0) {
            this.holder.activity.pinInput.setError("Pin Required");
            z = true;
        }
        if (!z) {
            // The dialog is passed along with the request and then dismissed here, whatever the
            // request's outcome.
            MobileRechargeActivity.sendConfirmation(this.holder.activity, this.holder.username, this.holder.password, this.holder.androidId, this.holder.activity.confirmMobileNumber.getText().toString(), this.holder.activity.confirmAmount.getText().toString(), this.holder.activity.pinInput.getText().toString(), this.holder.activity.confirmOperator.getText().toString(), this.holder.activity.confirmCircle.getText().toString(), this.holder.activity.confirmRechargeType.getText().toString(), "RECHARGE", "", "", MobileRechargeActivity.rechargeUrl, this.dialog);
            this.dialog.dismiss();
        }
    }
}
