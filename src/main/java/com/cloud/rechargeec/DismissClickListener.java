/*
 * Closes the given alert dialog whenever the view it is attached to is clicked.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(DthRefreshResponseListener dthRefreshResponseListener, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
