/*
 * Volley error handler for the change-PIN request: it shows a fixed failure dialog, then ends the
 * loading state.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ChangePinErrorListener implements Response.ErrorListener {
    public final ChangePasswordActivity activity;
    //constructor:
    public ChangePinErrorListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every error shows the same EX004 dialog; the error's own details are not shown.
        ChangePasswordActivity.showPinResponseDialog(activity, "ERROR", "Error Occured EX004", true);
        // setPinLoading(false) runs on every error, after the dialog is shown.
        activity.setPinLoading(false);
    }
}
