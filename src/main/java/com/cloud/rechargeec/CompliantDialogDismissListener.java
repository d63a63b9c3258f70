/*
 * Dismisses the AlertDialog given at construction whenever the view this listener is set on is
 * clicked.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class CompliantDialogDismissListener implements View.OnClickListener{

    public final AlertDialog dialog;

    public CompliantDialogDismissListener(CompliantReportActivity compReportActivity, AlertDialog alertDialog){
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
