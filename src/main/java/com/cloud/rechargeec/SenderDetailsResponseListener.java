/*
 * Interprets every money-transfer reply for MoneyTransferActivity. Once the top-level Status is
 * SUCCESS, it reads ResponseDetails, and the pair of statuscode and status decides the path. A
 * successful transaction updates the sender according to StatusType, a sent OTP opens an OTP
 * dialog, a missing remitter opens an add-sender form, and any other pair shows a toast. The paths
 * share state through the activity: senderId is overwritten by each reply that carries a remitter,
 * and the sender-details path also replaces the balance, the beneficiary list and the bank list. A
 * verified sender triggers a new details fetch that uses this listener's stored credentials and
 * mobile number.
 */
package com.cloud.rechargeec;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

// Data Listener for Money Transfer API
public class SenderDetailsResponseListener implements Response.Listener {
    /**
     * Credentials and mobile number are kept so that follow-up sender-details requests made from
     * this handler reuse the same sender.
     */
    public final MoneyTransferActivity activity;
    public final String username, password, androidId, mobileNumber;
    public SenderDetailsResponseListener(MoneyTransferActivity activity, String username, String password, String androidId, String mobileNumber) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.mobileNumber = mobileNumber;
    }
    /**
     * Handles every money-transfer reply. The branch depends on StatusType and on the nested
     * statuscode and status text, all compared exactly and case-sensitively. A missing key or
     * malformed JSON falls to the outer catch.
     */
    @Override
    public void onResponse(Object response) {
        try {
            // The reply must be a String; any other type throws ClassCastException into the outer
            // catch.
            String mResponse = (String) response;
            JSONObject mainObject = new JSONObject(mResponse);
            String statusType, mainStatus, mainDesc;
            // All three keys are read before the Status check, so even a failed reply must carry
            // StatusType or it ends in the outer catch.
            mainStatus = mainObject.getString("Status");
            mainDesc = mainObject.getString("StatusDescription");
            statusType = mainObject.getString("StatusType");
            // A top-level Status other than SUCCESS shows nothing; only the progress indicator is
            // cleared below.
            if (mainStatus.equals("SUCCESS")) {
                // Required on every SUCCESS reply; the statuscode and status inside it choose the
                // branch.
                JSONObject responseDetails = mainObject.getJSONObject("ResponseDetails");

                String statusCode = responseDetails.getString("statuscode");
                String status = responseDetails.getString("status");
                // For example, statuscode TXN with status "OTP sent successfully" skips this
                // branch and reaches the OTP branch below, whatever the StatusType.
                if (statusCode.equals("TXN") && status.equals("Transaction Successful")) {

                    // A StatusType other than the three checked here does nothing on this path
                    // apart from clearing progress.
                    if (statusType.equals("SENDERDETAILS")){
                        JSONObject dataObject = responseDetails.getJSONObject("data");
                        JSONObject remitterObject = dataObject.getJSONObject("remitter");
                        // senderId is written before the later reads, so it stays updated even
                        // when a later key is missing and the outer catch runs.
                        activity.senderId = remitterObject.getString("id");
                        String remitterName = remitterObject.getString("name");
                        // Only the first remitter_limit entry is read; an empty array throws and
                        // reaches the outer catch.
                        JSONObject remitterLimitObject = dataObject.getJSONArray("remitter_limit").getJSONObject(0).getJSONObject("limit");
                        remitterLimitObject.getString("total");
                        remitterLimitObject.getString("consumed");
                        String remaining = remitterLimitObject.getString("remaining");
                        // remaining must parse as a number, e.g. "2500.5", which the line below
                        // shows as "₹2500.50".
                        activity.remitterBalance = Double.parseDouble(remaining);
                        activity.remitterDetailsLayout.setVisibility(View.VISIBLE);
                        activity.remitterNameView.setText(remitterName);
                        activity.remitterBalanceView.setText("₹" + String.format("%.2f", activity.remitterBalance));

                        JSONArray beneficiaryArray = dataObject.getJSONArray("beneficiary");
                        // The token classes give Gson the element types. The activity's lists are
                        // replaced each time, not merged.
                        activity.beneficiaryList = new Gson().fromJson(beneficiaryArray.toString(), new BeneficiaryListTypeToken(this).getType());

                        // BankList is read from the top-level object, not from ResponseDetails.
                        JSONObject bankListObject = mainObject.getJSONObject("BankList");
                        JSONArray banksArray = bankListObject.getJSONArray("data");
                        activity.bankList = new Gson().fromJson(banksArray.toString(), new BankReportTypeToken(this).getType());

                        Thread.sleep(100);
                        // Cleared before the picker opens so an account chosen for an earlier
                        // sender is not kept.
                        activity.selectedBeneficiaryAccount = "";
                        // With no beneficiaries no picker opens and the selection stays empty.
                        if (activity.beneficiaryList.size() != 0) {
                            MoneyTransferActivity.showBeneficiaryDialog(activity);
                        }
                    }else if (statusType.equals("SENDEROTP")){
                        JSONObject dataObject = responseDetails.getJSONObject("data");
                        JSONObject remitterObject = dataObject.getJSONObject("remitter");
                        // getInt accepts a number or a numeric string, such as 1 or "1"; anything
                        // else throws into the outer catch.
                        int verifiedStatus = remitterObject.getInt("is_verified");
                        activity.senderId = remitterObject.getString("id");
                        // Only a verified sender (is_verified 1) triggers a new details fetch; any
                        // other value leaves the screen unchanged.
                        if (verifiedStatus == 1){
                            // This passes this listener's stored credentials and mobileNumber,
                            // leaves the other fields empty, and targets the sender-details URL.
                            MoneyTransferActivity.fetchRemitterDetails(activity, username, password, androidId,
                                    "", mobileNumber, "", "", "", MoneyTransferActivity.senderDetailsUrl);
                        }
                    }else if (statusType.equals("ADDSENDER")){
                        JSONObject dataObject = responseDetails.getJSONObject("data");
                        JSONObject remitterObject = dataObject.getJSONObject("remitter");
                        int verifiedStatus = remitterObject.getInt("is_verified");
                        activity.senderId = remitterObject.getString("id");
                        // Same rule as the OTP branch: details are fetched again only once the new
                        // sender is verified.
                        if (verifiedStatus == 1){
                            MoneyTransferActivity.fetchRemitterDetails(activity, username, password, androidId,
                                    "", mobileNumber, "", "", "", MoneyTransferActivity.senderDetailsUrl);
                        }
                    }
                } else if (statusCode.equals("TXN") && status.equals("OTP sent successfully")) {
                    // The inner try keeps dialog failures away from the outer catch and reports
                    // them with the EX001 dialog instead. Progress is still cleared below.
                    try {
                        JSONObject dataObject = responseDetails.getJSONObject("data");
                        JSONObject remitterObject = dataObject.getJSONObject("remitter");
                        // Set before the dialog opens, so any request built later, such as a
                        // SenderDetailsRequest whose getParams reads activity.senderId, carries
                        // this reply's sender.
                        activity.senderId = remitterObject.getString("id");
                        Dialog otpDialog = new Dialog(activity.context);
                        otpDialog.setContentView(R.layout.moneytransferotp);
                        // Back presses and outside taps do not close it, so only its buttons'
                        // listeners can close it.
                        otpDialog.setCancelable(false);
                        otpDialog.show();
                        // Set after show() so the full width applies to the window actually
                        // displayed.
                        otpDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        TextInputEditText otpInputEditText = otpDialog.findViewById(R.id.textInputEditText_MoneyTransferOTP_OTP);
                        // A view of another type fails this cast and shows the EX001 dialog
                        // instead.
                        Button submitButton = (MaterialButton) otpDialog.findViewById(R.id.button_MoneyTransferOTP_Submit);
                        Button cancelButton = (MaterialButton) otpDialog.findViewById(R.id.button_MoneyTransferOTP_Cancel);
                        // The field is passed instead of its text, so the listener can use
                        // whatever is typed before the click.
                        submitButton.setOnClickListener(new MoneyTransferOtpClickListener(this, otpInputEditText, otpDialog));
                        cancelButton.setOnClickListener(new DismissDialogClickListener(this, otpDialog));
                    } catch (Exception e) {
                        MoneyTransferActivity.showResponseDialog(activity, "ERROR", "Error Occured EX001", true);
                    }
                } else if (statusCode.equals("RNF") && status.equals("Remitter Not Found") && statusType.equals("SENDERDETAILS")) {
                    try {
                        Dialog addSenderDialog = new Dialog(activity.context);
                        addSenderDialog.setContentView(R.layout.addsenderlayout);
                        addSenderDialog.setCancelable(false);
                        addSenderDialog.show();
                        addSenderDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        TextInputEditText mobileNumberInputEditText = addSenderDialog.findViewById(R.id.textInputEditText_AddSender_MobileNumber);
                        TextInputEditText nameInputEditText = addSenderDialog.findViewById(R.id.textInputEditText_AddSender_Name);
                        TextInputEditText pincodeInputEditText = addSenderDialog.findViewById(R.id.textInputEditText_AddSender_Pincode);
                        Button submitButton = (MaterialButton) addSenderDialog.findViewById(R.id.button_AddSender_Submit);
                        Button cancelButton = (MaterialButton) addSenderDialog.findViewById(R.id.button_AddSender_Cancel);
                        // Prefilled with the number that was just looked up.
                        mobileNumberInputEditText.setText(mobileNumber);
                        // The three fields are passed as views, so the listener reads what the
                        // user typed when Submit is pressed.
                        submitButton.setOnClickListener(new AddSenderSubmitClickListener(this, mobileNumberInputEditText, nameInputEditText, pincodeInputEditText, addSenderDialog));
                        cancelButton.setOnClickListener(new DialogCloseListener(this, addSenderDialog));
                    } catch (Exception e) {
                        MoneyTransferActivity.showResponseDialog(activity, "ERROR", "Error Occured EX001", true);
                    }
                }
                else {
                    // Any other statuscode and status pair shows the top-level StatusDescription.
                    Toast.makeText(activity.context, "Error: " + mainDesc, Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Catches anything not handled inside the dialog branches, such as a reply that is not
            // a String, a missing key, an empty remitter_limit or a number that does not parse.
            ErrorDisplayUtils.showError(e, new StringBuilder("Error: "), activity.context, Toast.LENGTH_LONG);
        }
        // Runs after success, handled errors and the outer catch alike, so progress never stays
        // on.
        activity.showProgress(false);
    }

}
