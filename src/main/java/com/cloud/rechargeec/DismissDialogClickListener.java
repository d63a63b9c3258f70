/*
 * Click handler that dismisses the Dialog given to its constructor each time the view it is
 * attached to is clicked.
 */
package com.cloud.rechargeec;

import android.app.Dialog;
import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(SenderDetailsResponseListener owner, final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
