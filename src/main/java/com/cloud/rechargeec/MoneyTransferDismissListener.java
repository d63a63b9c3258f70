package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class MoneyTransferDismissListener implements View.OnClickListener {

    public final MoneyTransferActivity activity;
    /**
     * Whether the dialog shows an error. When it is true, the form keeps what the user entered.
     */
    public final boolean error;
    public final AlertDialog dialog;

    /**
     * Initialize a listener to be attached to a dialog from {@link MoneyTransferActivity}
     * @param host the activity this listener should be attached to
     * @param error when false, the form is reset on click
     * @param protoDialog the dialog this listener is attached to
     */
    public MoneyTransferDismissListener(MoneyTransferActivity host, boolean error, AlertDialog protoDialog) {
        activity = host;
        this.error = error;
        dialog = protoDialog;
    }

    @Override
    public void onClick(View view) {
        if (!error) {
            // Reset form to initial state
            activity.resetForm(true);
        }
        // The dialog is dismissed in both cases, after any reset has run.
        dialog.dismiss();
    }
}
