/*
 * Handles the server's reply to a balance check. When Status is "SUCCESS" and StatusType is
 * "CHECKBALANCEREQUEST", it shows the description, writes both balances into the activity's views,
 * sends a follow-up request to paymentRequestsUrl, stops the countdown and closes the dialog. The
 * three request parameters and the dialog are captured at construction so that this reply can
 * reuse them.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;

import com.android.volley.Response;

import org.json.JSONObject;

public class AddBalanceResponseHandler implements Response.Listener {
    public final AddBalanceRequestActivity activity;
    public final String requestParam1;
    public final String requestParam2;
    public final String requestParam3;
    public final AlertDialog dialog;

    public AddBalanceResponseHandler(AddBalanceRequestActivity activity, String requestParam1, String requestParam2, String requestParam3, AlertDialog dialog) {
        this.activity = activity;
        this.requestParam1 = requestParam1;
        this.requestParam2 = requestParam2;
        this.requestParam3 = requestParam3;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object rawResponseString) {
        String responseString = (String) rawResponseString;
        try {
            JSONObject json = new JSONObject(responseString);
            // All three keys are read with getString, so a reply missing any of them throws and
            // ends in the "EX004" dialog.
            String status = json.getString("Status");
            String desc = json.getString("StatusDescription");
            String type = json.getString("StatusType");
            if (status.equals("SUCCESS")) {
                if (type.equals("CHECKBALANCEREQUEST")) {
                    // The success dialog is shown before the balances are read, so a missing
                    // "balance" or "DMRBalance" key still shows it, then shows "EX004", leaving
                    // the timer running and the dialog open.
                    activity.showResponseDialog("ADD BALANCE RESPONSE", desc, false);
                    activity.mainBalanceView.setText("\u20b9 " + json.getString("balance"));
                    activity.dmrBalanceView.setText("\u20b9 " + json.getString("DMRBalance"));
                    activity.sendRequest(requestParam1, requestParam2, requestParam3, activity.androidId, "", "", "", "", "", "", AddBalanceRequestActivity.paymentRequestsUrl);
                    activity.countDownTimer.cancel();
                    dialog.dismiss();
                }
            } else if (status.equals("ERROR")) {

            }
        } catch (Exception ex) {
            activity.showResponseDialog("ERROR", "Error Occured EX004", true);
        }

    }
}
