/*
 * Parses the server's reply to a beneficiary removal request and acts on its StatusType. For
 * BENEFICIARYREMOVE with otp 1, it opens an OTP dialog and hands this listener to the dialog's
 * submit and cancel handlers, so the request fields below travel with the next step. For
 * BENEFICIARYREMOVEOTP with data "Success", it drops the entry at position from the activity's
 * beneficiaryList. Whether or not the reply parses, the activity's progress indicator is turned
 * off at the end.
 */
package com.cloud.rechargeec;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONObject;

// Handles the server response when a money transfer beneficiary is removed.
public class BeneficiaryDeleteListener implements Response.Listener {
    public final MoneyTransferActivity activity;
    public final String userId;
    public final String userName;
    public final String userType;
    /**
     * Index into activity.beneficiaryList that is removed once the OTP step succeeds; remove(int)
     * takes whatever entry sits at this index when the reply arrives.
     */
    public final int position;
    public final String mobileNumber;
    public final String operatorName;

    public BeneficiaryDeleteListener(MoneyTransferActivity activity, String userId, String userName, String userType, int position, String mobileNumber, String operatorName) {
        this.activity = activity;
        this.userId = userId;
        this.userName = userName;
        this.userType = userType;
        this.position = position;
        this.mobileNumber = mobileNumber;
        this.operatorName = operatorName;
    }

    /**
     * The response is cast to String before the try block, so only the JSON parsing and what
     * follows are covered by the catches.
     */
    @Override
    public void onResponse(Object response) {
        String response2 = (String) response;
        try {
            JSONObject resObj = new JSONObject(response2);
            // getString throws when a key is absent, so a reply lacking Status, StatusDescription
            // or StatusType goes to the outer catch and never reaches the status checks.
            String status = resObj.getString("Status");
            String description = resObj.getString("StatusDescription");
            String statusType = resObj.getString("StatusType");

            // Any other status falls through with no message; only the progress indicator is
            // cleared.
            if (status.equals("SUCCESS")) {
                JSONObject details = resObj.getJSONObject("ResponseDetails");
                String statusCode = details.getString("statuscode");
                String message = details.getString("status");
                // Both the code "TXN" and the exact text "Transaction Successful" must match;
                // otherwise the top-level StatusDescription, not the inner status, is shown as a
                // toast.
                if (statusCode.equals("TXN") && message.equals("Transaction Successful")) {
                    // A StatusType matching neither case does nothing here.
                    switch (statusType) {
                        case "BENEFICIARYREMOVE":
                            try {
                                JSONObject data = details.getJSONObject("data");
                                int otp = data.getInt("otp");
                                // Any otp value other than 1 shows no dialog.
                                if (otp == 1) {
                                    final Dialog otpDialog = new Dialog(activity.context);
                                    otpDialog.setContentView(R.layout.moneytransferotp);
                                    // With cancel disabled, the dialog does not close from the
                                    // back key or an outside touch, only through its buttons.
                                    otpDialog.setCancelable(false);
                                    otpDialog.show();
                                    // The width is set after show() so the dialog spans the screen
                                    // width.
                                    otpDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    TextInputEditText otpEntry = otpDialog.findViewById(R.id.textInputEditText_MoneyTransferOTP_OTP);
                                    MaterialButton okButton = otpDialog.findViewById(R.id.button_MoneyTransferOTP_Submit);
                                    MaterialButton cancelButton = otpDialog.findViewById(R.id.button_MoneyTransferOTP_Cancel);
                                    // The confirm handler gets this listener and can read userId,
                                    // position and the other request fields from it.
                                    okButton.setOnClickListener(new OtpConfirmClickListener(this, otpEntry, otpDialog));
                                    cancelButton.setOnClickListener(new BeneficiaryDismissListener(this, otpDialog));
                                }
                            } catch (Exception ex) {
                                // EX001 marks a failure in the OTP-required branch, such as a
                                // missing data object or a non-integer otp.
                                MoneyTransferActivity.showResponseDialog(activity, "ERROR", "Error Occured EX001", true);
                            }
                            break;
                        case "BENEFICIARYREMOVEOTP":
                            try {
                                String data2Status = details.getString("data");
                                if (data2Status.equals("Success")) {
                                    // An out-of-range position throws here, so the success toast
                                    // is skipped and the "Try Again" dialog is shown instead.
                                    activity.beneficiaryList.remove(position);
                                    Toast.makeText(activity.context, "Beneficiary Deleted Successfully", Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception ex) {
                                MoneyTransferActivity.showResponseDialog(activity, "ERROR", "Error Occured Try Again", true);
                            }
                            break;
                    }
                } else {
                    Toast.makeText(activity.context, "Error: " + description, Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception ex) {
            // Reached on malformed JSON or a missing top-level or ResponseDetails key.
            ErrorDisplayUtils.showError(ex, new StringBuilder("Error: "), activity.context, Toast.LENGTH_LONG);
        }
        activity.showProgress(false);
    }

}
