package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

/**
 * Only closes the dialog. The response handler passed in is not kept, and no form state changes.
 */
public class PostpaidDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    /**
     * Initialize a new listener to dismiss responses from {@link PostpaidRechargeActivity}
     *
     * @param host the response handler this listener is created from
     * @param protoDialog the dialog this listener is attached to
     */
    public PostpaidDismissListener(PostpaidRechargeResponseHandler host, AlertDialog protoDialog) {
        dialog = protoDialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
