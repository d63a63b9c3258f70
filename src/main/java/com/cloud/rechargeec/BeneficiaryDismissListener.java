/*
 * Click handler that dismisses the one dialog handed to its constructor whenever the view it is
 * set on is clicked.
 */
package com.cloud.rechargeec;

import android.app.Dialog;
import android.view.View;

public class BeneficiaryDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public BeneficiaryDismissListener(BeneficiaryDeleteListener beneficiaryDeleteListener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
