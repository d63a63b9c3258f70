/*
 * Closes the given AlertDialog when its button is clicked. It keeps no other state and changes
 * nothing on the user list screen.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class UserListDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    public UserListDismissListener(UserListActivity activity,
                                             AlertDialog dialog) {

        this.dialog = dialog;
    }
}
