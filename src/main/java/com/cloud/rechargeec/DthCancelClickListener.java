/*
 * Dismisses the given AlertDialog when its button is clicked and does nothing else, so the dialog
 * closes without any request being sent.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class DthCancelClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }

    public DthCancelClickListener(DthRechargeConfirmResponseListener parent, AlertDialog dialog) {

        this.dialog = dialog;
    }
}
