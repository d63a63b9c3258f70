/*
 * Volley error callback for the password-change request: it shows a fixed error dialog and then
 * clears the activity's loading state.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ChangePasswordErrorListener implements Response.ErrorListener {

    private final ChangePasswordActivity activity;

    public ChangePasswordErrorListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ChangePasswordActivity.showPasswordResponseDialog(activity, "ERROR", "Error Occured EX004", true);
        // This runs on every failure, so the loading state never stays set after an error.
        activity.setPasswordLoading(false);
    }
}
