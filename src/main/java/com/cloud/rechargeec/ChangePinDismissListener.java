/*
 * OK handler for the change-PIN result dialog. It may clear the three PIN inputs, then closes the
 * dialog and starts LoginActivity through the activity's context. Its three fields are final and
 * set by the constructor.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

public class ChangePinDismissListener implements View.OnClickListener {

    public final ChangePasswordActivity activity;
    public final boolean clearFields;
    public final AlertDialog dialog;

    /**
     * The PIN inputs and their error marks are reset only when clearFields is false. In every case
     * the dialog closes and the login screen is started.
     */
    @Override
    public void onClick(View v) {

        if (!clearFields) {
            activity.oldPinInput.setText("");
            activity.newPinInput.setText("");
            activity.confirmPinInput.setText("");

            // setError(null) removes the error icon and message left by earlier checks.
            activity.oldPinInput.setError(null);
            activity.newPinInput.setError(null);
            activity.confirmPinInput.setError(null);

        }

        dialog.dismiss();
        // LoginActivity is started after failure as well as success; the intent carries no extras
        // or flags.
        Intent intent = new Intent(activity.context, LoginActivity.class);
        activity.context.startActivity(intent);
    }

    public ChangePinDismissListener(ChangePasswordActivity activity,
                                         boolean clearFields,
                                         AlertDialog dialog)
    {
        this.activity = activity;
        this.clearFields = clearFields;
        this.dialog = dialog;
    }
}
