/*
 * Volley error callback for a DTH recharge request. It shows a fixed error dialog through the
 * activity, clears the activity's loading state, then dismisses the passed-in dialog if there is
 * one.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DthErrorHandler implements Response.ErrorListener {
    public final DTHRechargeActivity activity;
    public final AlertDialog dialog;

    public DthErrorHandler(DTHRechargeActivity dTHRechargeActivity, AlertDialog alertDialog) {
        this.activity = dTHRechargeActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DTHRechargeActivity.showResponseDialog(this.activity, "ERROR", "Error Occured EX004", true);
        this.activity.setLoading(false);
        // A null dialog is skipped and any exception from dismissing is swallowed, so the error
        // dialog and loading reset above still stand.
        try {
            AlertDialog alertDialog = this.dialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        } catch (Exception unused) {
        }
    }
}
