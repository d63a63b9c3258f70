/*
 * Handles a button in a dialog over the add-user form: it can reset the form's inputs, and it then
 * closes the dialog.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class ClearFormClickListener implements View.OnClickListener {

    public final AddUserActivity activity;

    public final boolean clearFields;

    public final AlertDialog dialog;

    public ClearFormClickListener(AddUserActivity activity, boolean clearFields, AlertDialog dialog) {
        this.activity = activity;
        this.clearFields = clearFields;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // Fields are reset only when clearFields is false. Errors are cleared too, so no stale
        // validation message stays on an emptied input.
        if (!clearFields) {
            activity.nameInput.setText("");
            activity.mobileInput.setText("");
            activity.emailInput.setText("");
            activity.userTypeSpinner.setSelection(0, true);
            activity.nameInput.setError(null);
            activity.mobileInput.setError(null);
            activity.emailInput.setError(null);
        }
        dialog.dismiss();
    }
}
