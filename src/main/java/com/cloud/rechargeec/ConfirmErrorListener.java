/*
 * Volley error callback for MobileRechargeActivity requests: it shows an ERROR dialog with code
 * EX004, clears the activity's loading state, then dismisses the given dialog if there is one.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ConfirmErrorListener implements Response.ErrorListener {
    public final MobileRechargeActivity activity;
    public final AlertDialog dialog;

    public ConfirmErrorListener(MobileRechargeActivity act, AlertDialog dialog) {
        this.activity = act;
        this.dialog = dialog;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        MobileRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004", true);
        activity.setLoading(false);
        // Dismissal comes last and its exceptions are dropped, so the error dialog and loading
        // reset have already run.
        try {
            if(dialog != null){
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
