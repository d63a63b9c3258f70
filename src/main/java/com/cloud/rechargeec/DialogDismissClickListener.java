/*
 * Click handler that only dismisses the AlertDialog it was given; the listener passed to the
 * constructor is not kept.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogDismissClickListener(MoneyTransferRechargeResponseListener holder, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
