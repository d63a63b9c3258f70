/*
 * Checks a DTH recharge confirmation dialog and, if the check passes, hands the texts shown on the
 * parent listener's activity to DTHRechargeActivity.sendRechargeRequest, then closes the dialog.
 * The username, password and device id come from the parent DthRechargeConfirmResponseListener.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class DthConfirmClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final DthRechargeConfirmResponseListener parent;

    @Override
    public void onClick(View v) {


        boolean error = false;

        // A pin is needed only while inputLayout is visible. An empty field then gets an error and
        // the dialog stays open for another try. When the layout is hidden, an empty extraInput
        // passes and is sent as "".
        if (parent.activity.inputLayout.getVisibility() == View.VISIBLE && parent.activity.extraInput.getText().toString().length() == 0) {
            error = true;
            parent.activity.extraInput.setError("Pin Required");
        }

        if (!error) {

            // The dialog is passed into the request call as well, and it is dismissed here only
            // after that call returns.
            DTHRechargeActivity.sendRechargeRequest(parent.activity,
                    parent.username,
                    parent.password,
                    parent.androidId,
                    parent.activity.titleText.getText().toString(),
                    parent.activity.captionText.getText().toString(),
                    parent.activity.extraInput.getText().toString(),
                    parent.activity.subtitleText.getText().toString(),
                    "",
                    "RECHARGE",
                    "RECHARGE",
                    "",
                    "",
                    DTHRechargeActivity.rechargeUrl,
                    dialog);

            dialog.dismiss();
        }

    }

    public DthConfirmClickListener(DthRechargeConfirmResponseListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
}
