/*
 * Confirms a broadband recharge from its dialog. It first checks the PIN field on the owning
 * activity. It then gathers the bill details currently shown on the activity's labels, the
 * subscriber id, amount and session token held by the response listener, and its own operator,
 * circle and client codes, and hands them all to BroadbandRechargeActivity.sendRequest with
 * rechargeUrl. A failed check leaves the dialog open with an error on the PIN field.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class BroadbandConfirmClickListener implements View.OnClickListener {
    /**
     * Supplies both the activity whose views are read and the subscriber id, amount and session
     * token for the request.
     */
    public final BroadbandRechargeResponseListener parent;
    public final String operatorCode;
    public final String circleCode;
    public final String clientId;
    public final AlertDialog dialog;

    public BroadbandConfirmClickListener(BroadbandRechargeResponseListener responseListener, String operatorCode,
                                         String circleCode, String clientId, AlertDialog dialog) {
        this.parent = responseListener;
        this.operatorCode = operatorCode;
        this.circleCode = circleCode;
        this.clientId = clientId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A PIN is required only while the PIN layout is visible. When it is hidden, an empty
        // PIN field is sent as is.
        boolean hasError = false;

        // Example: with the layout visible and the field empty, the error is set and nothing is
        // sent; with the layout gone, the same empty field passes.
        if (this.parent.activity.extraTextInputLayout.getVisibility() == View.VISIBLE &&
                this.parent.activity.extraTextInputEditText.getText().toString().length() == 0) {
            this.parent.activity.extraTextInputEditText.setError("Pin Required");
            hasError = true;
        }

        if (!hasError) {
            // Label texts are read at click time, so the request carries whatever the labels show
            // when the button is pressed.
            BroadbandRechargeActivity.sendRequest(
                    this.parent.activity,
                    this.parent.subscriberId,
                    this.parent.rechargeAmount,
                    this.parent.sessionToken,
                    this.parent.activity.headerTextView.getText().toString(),
                    "RECHARGE",
                    this.parent.activity.billDetailsTextViewOperatorRefV.getText().toString(),
                    this.parent.activity.summaryTextView.getText().toString(),
                    this.parent.activity.billDetailsTextViewBillAmountV.getText().toString(),
                    this.parent.activity.extraTextInputEditText.getText().toString(),
                    this.parent.activity.billDetailsTextViewPaymentIdV.getText().toString(),
                    this.parent.activity.billDetailsTextViewCustomerNameV.getText().toString(),
                    this.parent.activity.billDetailsTextViewBillIdV.getText().toString(),
                    this.parent.activity.billDetailsTextViewBillDateV.getText().toString(),
                    this.parent.activity.billDetailsTextViewPlanIdV.getText().toString(),
                    this.parent.activity.billDetailsTextViewDueDateV.getText().toString(),
                    this.operatorCode, this.circleCode, this.clientId,
                    "", "",
                    BroadbandRechargeActivity.rechargeUrl
            );
            // Runs after sendRequest returns, so an exception thrown from that call leaves the
            // dialog showing.
            this.dialog.dismiss();
        }
    }
}
