/*
 * The owner is stored rather than its activity or dialog, so the activity's responseDialog field
 * is read when the click happens.
 */
package com.cloud.rechargeec;

import android.view.View;

/**
 * Closes the response dialog of the owning listener's activity when the view is clicked.
 */
public class BroadbandPlanDialogDismissListener implements View.OnClickListener {
    public final BroadbandRechargeResponseListener dialogOwner;

    public BroadbandPlanDialogDismissListener(BroadbandRechargeResponseListener broadbandRechargeResponseListener) {
        this.dialogOwner = broadbandRechargeResponseListener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialogOwner.activity.responseDialog.dismiss();
    }
}
