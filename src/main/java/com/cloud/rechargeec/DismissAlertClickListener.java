/*
 * Click handler that dismisses the AlertDialog given to its constructor each time the view it is
 * attached to is clicked.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class DismissAlertClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissAlertClickListener(LoginResponseHandler owner, final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
