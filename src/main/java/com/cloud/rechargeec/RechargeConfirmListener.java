package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class RechargeConfirmListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final MobileRechargeResponseListener3 holder;

    public RechargeConfirmListener(MobileRechargeResponseListener3 mobileRechargeResponseListener3, AlertDialog alertDialog) {
        this.holder = mobileRechargeResponseListener3;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        boolean z = false;
        if (this.holder.activity.inputLayout.getVisibility() == 0 && this.holder.activity.pinInput.getText().toString().length() == 0) {
            this.holder.activity.pinInput.setError("Pin Required");
            z = true;
        }
        if (!z) {
            MobileRechargeResponseListener3 mobileRechargeResponseListener3 = this.holder;
            MobileRechargeActivity.sendConfirmation(mobileRechargeResponseListener3.activity, mobileRechargeResponseListener3.mobileNumber, this.holder.operatorName, this.holder.circleName, this.holder.activity.operatorInput.getText().toString(), this.holder.activity.planInput.getText().toString(), this.holder.activity.pinInput.getText().toString(), this.holder.activity.extraInput.getText().toString(), this.holder.activity.remarksInput.getText().toString(), this.holder.activity.refInput.getText().toString(), "RECHARGE", "", "", MobileRechargeActivity.rechargeUrl, this.dialog);
            this.dialog.dismiss();
        }
    }
}
