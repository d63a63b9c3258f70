/*
 * Confirms an electricity recharge from its dialog. When the PIN layout is visible it requires a
 * non-empty PIN. It then passes the activity's current label texts, the mobile number, circle and
 * client held by the response listener, and this listener's meter number, circle and client to
 * ElectricityRechargeActivity.sendRequest with rechargeUrl. The dialog stays open while the check
 * fails and is dismissed once the request call has returned.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class ElectricityConfirmClickListener implements View.OnClickListener {
    public final ElectricityRechargeResponseListener parent;
    /**
     * Sent in the slot after the six label values, ahead of this listener's circleCode and
     * clientId.
     */
    public final String meterNumber;
    public final String circleCode;
    public final String clientId;
    public final AlertDialog dialog;

    public ElectricityConfirmClickListener(ElectricityRechargeResponseListener owner, String meterNumber,
                                           String circleCode, String clientId, AlertDialog dialog) {
        this.parent = owner;
        this.meterNumber = meterNumber;
        this.circleCode = circleCode;
        this.clientId = clientId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        boolean hasError = false;

        // With extraLayout hidden the PIN is optional, and an empty extraInput is passed on as an
        // empty string.
        if (this.parent.activity.extraLayout.getVisibility() == View.VISIBLE &&
                this.parent.activity.extraInput.getText().toString().length() == 0) {
            this.parent.activity.extraInput.setError("Pin Required");
            hasError = true;
        }

        if (!hasError) {
            // Arguments are positional and must follow the parameter order of sendRequest.
            // Label values are read at click time. "RECHARGE" and the two empty strings fill fixed
            // slots.
            ElectricityRechargeActivity.sendRequest(
                    this.parent.activity,
                    this.parent.mobileNumber,
                    this.parent.circleCode,
                    this.parent.clientId,
                    this.parent.activity.headerText.getText().toString(),
                    "RECHARGE",
                    this.parent.activity.titleText.getText().toString(),
                    this.parent.activity.labelText9.getText().toString(),
                    this.parent.activity.extraInput.getText().toString(),
                    this.parent.activity.labelText.getText().toString(),
                    this.parent.activity.labelText2.getText().toString(),
                    this.parent.activity.labelText3.getText().toString(),
                    this.parent.activity.labelText4.getText().toString(),
                    this.parent.activity.labelText5.getText().toString(),
                    this.parent.activity.labelText6.getText().toString(),
                    this.meterNumber,
                    this.circleCode,
                    this.clientId,
                    "", "",
                    ElectricityRechargeActivity.rechargeUrl
            );
            // Runs only when the PIN check passed and after sendRequest returns, so an exception
            // from that call leaves the dialog open.
            this.dialog.dismiss();
        }
    }
}
