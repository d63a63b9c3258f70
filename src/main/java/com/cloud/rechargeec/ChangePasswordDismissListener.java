/*
 * Closes a password-change result dialog and then opens LoginActivity from the activity's context.
 * The old, new and confirm password fields are emptied and their error marks removed only when
 * clearFields is false. When it is true, they are left as they are.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

public class ChangePasswordDismissListener implements View.OnClickListener {

    public final ChangePasswordActivity activity;
    public final boolean clearFields;
    public final AlertDialog dialog;

    @Override
    public void onClick(View v) {

        if (!clearFields) {
            activity.oldPasswordInput.setText("");
            activity.newPasswordInput.setText("");
            activity.confirmPasswordInput.setText("");

            activity.oldPasswordInput.setError(null);
            activity.newPasswordInput.setError(null);
            activity.confirmPasswordInput.setError(null);

        }

        dialog.dismiss();
        // LoginActivity is started after the dismiss on every click, whatever clearFields holds.
        Intent intent = new Intent(activity.context, LoginActivity.class);
        activity.context.startActivity(intent);
    }

    public ChangePasswordDismissListener(ChangePasswordActivity activity,
                                         boolean clearFields,
                                         AlertDialog dialog)
    {
        this.activity = activity;
        this.clearFields = clearFields;
        this.dialog = dialog;
    }
}
