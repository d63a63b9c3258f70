/*
 * Click listener that dismisses the dialog it was built with, whichever view was clicked.
 */
package com.cloud.rechargeec;

import android.app.Dialog;
import android.view.View;

public class DialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;
    
    public DialogCloseListener(SenderDetailsResponseListener owner, Dialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
