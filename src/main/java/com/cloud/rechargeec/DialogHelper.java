/*
 * Puts the message into the dialog's text view, builds the dialog from the given builder and
 * layout, shows it and returns it so callers can dismiss it later.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

public final class DialogHelper {
    public static AlertDialog showDialog(TextView messageText, String message, AlertDialog.Builder builder, View view, boolean cancelable) {
        messageText.setText(message);
        builder.setView(view);
        builder.setCancelable(cancelable);
        AlertDialog createdDialog = builder.create();
        createdDialog.show();
        return createdDialog;
    }
}
