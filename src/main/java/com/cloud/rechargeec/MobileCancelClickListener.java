/*
 * Click handler for the cancel button of a confirmation dialog: each click dismisses the dialog
 * given at construction and does nothing else.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class MobileCancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public MobileCancelClickListener(RechargeConfirmResponseListener listener, AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
