/*
 * Click handler that dismisses the AlertDialog passed to its constructor each time the view it is
 * attached to is clicked.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class BroadbandDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public BroadbandDismissListener(BroadbandRechargeResponseListener broadbandRechargeResponseListener, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
