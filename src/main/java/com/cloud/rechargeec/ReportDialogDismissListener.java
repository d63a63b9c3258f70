/*
 * Dismisses the AlertDialog given at construction each time the view it is attached to is clicked.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class ReportDialogDismissListener implements View.OnClickListener{

    public final AlertDialog dialog;

    public ReportDialogDismissListener(RechargeReportActivity rechargeReportActivity, AlertDialog alertDialog){
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
