/*
 * Closes the given dialog and then finishes ProfileActivity, so tapping the button leaves the
 * profile screen altogether.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class ProfileDismissListener implements View.OnClickListener {


    public final ProfileActivity activity;
    public final AlertDialog dialog;


    @Override
    public void onClick(View v) {

        // The dialog is closed first, while its activity is still alive.
        dialog.dismiss();
        activity.finish();
    }

    public ProfileDismissListener(ProfileActivity activity,
                                  boolean clearFields,
                                  AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }
}
