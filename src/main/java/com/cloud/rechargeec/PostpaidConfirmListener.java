package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.View;

public class PostpaidConfirmListener implements View.OnClickListener {

    public final PostpaidRechargeResponseHandler paymentInfo;
    public final String operatorCode;
    public final String circleCode;
    public final String customerId;
    public final AlertDialog dialog;

    /**
     * Initialize a new listener to transact recharge. This listener is attached to
     * a confirmation dialog from {@link PostpaidRechargeActivity}
     *
     * @param host the response handler holding the recharge parameters
     * @param opCode operator code
     * @param circle circle code
     * @param custId customer Id
     * @param protoDialog the dialog this listener is attached to
     */
    public PostpaidConfirmListener(PostpaidRechargeResponseHandler host, String opCode, String circle, String custId, AlertDialog protoDialog) {
        paymentInfo = host;
        operatorCode = opCode;
        circleCode = circle;
        customerId = custId;
        dialog = protoDialog;
    }

    @Override
    public void onClick(View view) {
        // A pin is required only while the extra layout is visible.
        boolean invalidPin = false;
        if (paymentInfo.activity.extraLayout.getVisibility() == View.VISIBLE) {
            // Only empty text fails this check. A pin made of spaces passes, because the text is
            // not trimmed.
            if (paymentInfo.activity.extraInput.getText().toString().length() == 0) {
                paymentInfo.activity.extraInput.setError("Pin Required");
                invalidPin = true;
            }
        }
        // When the pin is missing, the dialog stays open so the user can enter it.
        if (!invalidPin) {
            // Arguments are positional, so their order must match submitRequest's parameters. The
            // call includes a fixed "RECHARGE" value and two empty strings.
            PostpaidRechargeActivity.submitRequest(paymentInfo.activity, paymentInfo.extraArg1, paymentInfo.extraArg2, paymentInfo.extraArg3,
                    paymentInfo.activity.labelZ.getText().toString(), "RECHARGE", paymentInfo.activity.labelY.getText().toString(),
                    paymentInfo.activity.amountLabel.getText().toString(), paymentInfo.activity.extraInput.getText().toString(),
                    paymentInfo.activity.customerMobileLabel.getText().toString(), paymentInfo.activity.customerNameLabel.getText().toString(),
                    paymentInfo.activity.billNumberLabel.getText().toString(), paymentInfo.activity.billDateLabel.getText().toString(),
                    paymentInfo.activity.billPeriodLabel.getText().toString(), paymentInfo.activity.dueDateLabel.getText().toString(),
                    operatorCode, circleCode, customerId, "", "", PostpaidRechargeActivity.rechargeUrl);
            dialog.dismiss();
        }
    }
}
