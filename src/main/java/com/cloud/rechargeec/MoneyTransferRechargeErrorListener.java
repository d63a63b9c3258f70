/*
 * Volley error handler for a money-transfer request. It first stops the activity's progress
 * indicator, then closes the dialog given at construction, which may be null.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MoneyTransferRechargeErrorListener implements Response.ErrorListener {

    public final MoneyTransferActivity activity;

    public final AlertDialog dialog;

    public MoneyTransferRechargeErrorListener(MoneyTransferActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * No message is shown. Progress stops and the dialog, if any, closes, with dismiss errors
     * ignored.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // This runs outside the try, so progress always stops first, whatever happens to the
        // dialog afterwards.
        activity.showProgress(false);
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
