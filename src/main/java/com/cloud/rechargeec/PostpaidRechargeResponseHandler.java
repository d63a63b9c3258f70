/*
 * Interprets each postpaid server reply by StatusType once Status is "SUCCESS". "GETBILL" copies
 * bill fields into the activity and its inputs, "CONFIRM" builds a non-cancelable confirmation
 * dialog whose views are stored on the activity and wires up its PIN watcher and buttons,
 * "RECHARGE" updates the application-wide balances and redraws the report list, "RECHARGELIST"
 * redraws that list, and "COMPLIANT" only shows the description. Any other Status shows the
 * description under "INFORMATION". The handler passes itself to the watcher, listeners and type
 * tokens it creates, and clears loading at the end of every reply.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostpaidRechargeResponseHandler implements Response.Listener {
    public final PostpaidRechargeActivity activity;
    /**
     * Set once at construction; onResponse does not read them, though every helper object it
     * creates is handed this handler.
     */
    public final String extraArg1, extraArg2, extraArg3;

    public PostpaidRechargeResponseHandler(PostpaidRechargeActivity activity, String extraArg1, String extraArg2, String extraArg3) {
        this.activity = activity;
        this.extraArg1 = extraArg1;
        this.extraArg2 = extraArg2;
        this.extraArg3 = extraArg3;
    }

    @Override
    public void onResponse(Object rawResponseString) {
        String responseString = (String) rawResponseString;
        try {
            // Status, StatusDescription and StatusType must all be present; if any is missing,
            // getString throws and the outer catch shows "EX003".
            JSONObject json = new JSONObject(responseString);
            String status = json.getString("Status");
            String desc = json.getString("StatusDescription");
            String type = json.getString("StatusType");

            if (status.equals("SUCCESS")) {
                if (type.equals("GETBILL")) {
                    // getString throws on the first missing key. Fields assigned before it keep
                    // their new values, later ones keep their old values, and EX003 is shown.
                    try {
                        activity.billRef1 = json.getString("BillID");
                        activity.billRef2 = json.getString("BillNumber");
                        activity.billRef3 = json.getString("BillDate");
                        activity.billRef4 = json.getString("BillPeriod");
                        activity.billRef6 = json.getString("DueDate");
                        // billRef5 holds DueAmount and billRef6 holds DueDate; billRef5 is also
                        // the value that prefills the amount input below.
                        activity.billRef5 = json.getString("DueAmount");
                        activity.billRef7 = json.getString("ReferenceID");
                        activity.customerNameValue = json.getString("CustomerName");
                        activity.customerNameInput.setText(activity.customerNameValue);
                        activity.amountInput.setText(activity.billRef5);
                        // Builds a six-line summary such as "Customer Name: A\nBill Number: B\n…";
                        // CustomerName is read from the JSON again rather than taken from
                        // customerNameValue.
                        String dbDetails = "Customer Name: " + json.getString("CustomerName") + "\nBill Number: " + activity.billRef2 + "\nBill Date: " + activity.billRef3 + "\nBill Period: " + activity.billRef4 + "\nDue Date: " + activity.billRef6 + "\nDue Amount: " + activity.billRef5;
                        activity.billDetails.setText(dbDetails);
                    } catch (Exception e) {
                        PostpaidRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX003", true);
                    }
                } else if (type.equals("CONFIRM")) {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                        // Inflated with no parent on every CONFIRM reply, so each reply gets a new
                        // set of views.
                        View confirmRechargeLayout = LayoutInflater.from(activity.context).inflate(R.layout.confirmpostpaidrecharge, null);
                        // Each lookup overwrites one of the activity's view fields, so after this
                        // reply any later access through those fields reaches this dialog's views.
                        activity.labelZ = confirmRechargeLayout.findViewById(R.id.textView_ConfirmPostpaidRecharge_OperatorNameV);
                        activity.labelY = confirmRechargeLayout.findViewById(R.id.textView_ConfirmPostpaidRecharge_MobileNumberV);
                        activity.customerMobileLabel = confirmRechargeLayout.findViewById(R.id.textView_ConfirmPostpaidRecharge_CustomerMobileNumberV);
                        activity.customerNameLabel = confirmRechargeLayout.findViewById(R.id.textView_ConfirmPostpaidRecharge_CustomerNameV);
                        activity.billNumberLabel = confirmRechargeLayout.findViewById(R.id.textView_ConfirmPostpaidRecharge_BillNumberV);
                        activity.billDateLabel = confirmRechargeLayout.findViewById(R.id.textView_ConfirmPostpaidRecharge_BillDateV);
                        activity.billPeriodLabel = confirmRechargeLayout.findViewById(R.id.textView_ConfirmPostpaidRecharge_BillPeriodV);
                        activity.dueDateLabel = confirmRechargeLayout.findViewById(R.id.textView_ConfirmPostpaidRecharge_DueDateV);
                        activity.amountLabel = confirmRechargeLayout.findViewById(R.id.textView_ConfirmPostpaidRecharge_AmountV);
                        activity.extraAmountLabel = confirmRechargeLayout.findViewById(R.id.textView_ConfirmPostpaidRecharge_ExtraAmountV);
                        activity.totalAmountLabel = confirmRechargeLayout.findViewById(R.id.textView_ConfirmPostpaidRecharge_TotalAmountV);

                        activity.extraInput = confirmRechargeLayout.findViewById(R.id.textInputEditText_ConfirmPostpaidRecharge_PinNumber);
                        activity.extraLayout = confirmRechargeLayout.findViewById(R.id.textInputLayout_ConfirmPostpaidRecharge_PinNumber);

                        activity.confirmButton = confirmRechargeLayout.findViewById(R.id.button_ConfirmPostpaidRecharge_Submit);
                        activity.closeButton = confirmRechargeLayout.findViewById(R.id.button_ConfirmPostpaidRecharge_Cancel);

                        activity.labelZ.setText(json.getString("OperatorName"));
                        activity.labelY.setText(json.getString("MobileNumber"));
                        activity.customerMobileLabel.setText(json.getString("CustomerMobileNumber"));
                        // Amount fills both the dialog label and the activity's amount input,
                        // replacing any amount entered earlier.
                        activity.amountLabel.setText(json.getString("Amount"));
                        activity.amountInput.setText(json.getString("Amount"));

                        // getBoolean throws when PinRequired is missing or not a boolean, which
                        // lands in the outer catch and shows "EX001" before any dialog is built.
                        boolean pinRequired = json.getBoolean("PinRequired");

                        try {
                            // The PIN box is cleared in both branches; when a PIN is required it
                            // is shown and given focus, otherwise its whole layout is hidden.
                            if (pinRequired) {
                                activity.extraInput.setText("");
                                activity.extraLayout.setVisibility(View.VISIBLE);
                                activity.extraInput.setFocusable(true);
                                activity.extraInput.setFocusableInTouchMode(true);
                                activity.extraInput.requestFocus();
                            } else {
                                activity.extraInput.setText("");
                                activity.extraLayout.setVisibility(View.GONE);
                            }
                            // org.json's getString returns the text "null" for a JSON null, so
                            // this check, and each one like it below, turns both a null value and
                            // the literal string "null" into an empty label. The customer name is
                            // copied into the activity's input only when it is present.
                            if (json.getString("CustomerName").equals("null")) {
                                activity.customerNameLabel.setText("");
                            } else {
                                activity.customerNameLabel.setText(json.getString("CustomerName"));
                                activity.customerNameInput.setText(json.getString("CustomerName"));
                            }
                            if (json.getString("BillNumber").equals("null")) {
                                activity.billNumberLabel.setText("");
                            } else {
                                activity.billNumberLabel.setText(json.getString("BillNumber"));
                            }
                            if (json.getString("BillDate").equals("null")) {
                                activity.billDateLabel.setText("");
                            } else {
                                activity.billDateLabel.setText(json.getString("BillDate"));
                            }
                            if (json.getString("BillPeriod").equals("null")) {
                                activity.billPeriodLabel.setText("");
                            } else {
                                activity.billPeriodLabel.setText(json.getString("BillPeriod"));
                            }
                            if (json.getString("DueDate").equals("null")) {
                                activity.dueDateLabel.setText("");
                            } else {
                                activity.dueDateLabel.setText(json.getString("DueDate"));
                            }
                            // A null ExtraAmount or TotalAmount is shown as "0.00" rather than as
                            // an empty label.
                            if (json.getString("ExtraAmount").equals("null")) {
                                activity.extraAmountLabel.setText("0.00");
                            } else {
                                activity.extraAmountLabel.setText(json.getString("ExtraAmount"));
                            }
                            if (json.getString("TotalAmount").equals("null")) {
                                activity.totalAmountLabel.setText("0.00");
                            } else {
                                activity.totalAmountLabel.setText(json.getString("TotalAmount"));
                            }

                            // These three values are not displayed; they are normalised the same
                            // way (a null DueAmount becomes "") and handed to the confirm
                            // listener.
                            String confirmDue = json.getString("DueAmount").equals("null") ? "" : json.getString("DueAmount");
                            String referenceId = json.getString("ReferenceID").equals("null") ? "" : json.getString("ReferenceID");
                            String bid = json.getString("BillID").equals("null") ? "" : json.getString("BillID");
                            try {
                                // A failure while adding the watcher is swallowed so that the
                                // dialog still appears.
                                activity.extraInput.addTextChangedListener(new PostpaidPinTextWatcher(this));
                            } catch (Exception ignored) {

                            }
                            builder.setView(confirmRechargeLayout);
                            // Non-cancelable, so back presses and outside taps do not close it;
                            // only the two buttons wired below can.
                            builder.setCancelable(false);
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();

                            // Listeners are attached after show() and are given the dialog so that
                            // they can dismiss it.
                            activity.confirmButton.setOnClickListener(new PostpaidConfirmListener(this, confirmDue, referenceId, bid, alertDialog));
                            activity.closeButton.setOnClickListener(new PostpaidDismissListener(this, alertDialog));
                        } catch (Exception ex) {
                            PostpaidRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX001", true);
                        }
                    } catch (Exception ex) {
                        // Same "EX001" message as the inner catch; this one covers failures in
                        // inflating, view lookup, the first fields and PinRequired, and the inner
                        // one covers everything after PinRequired is read.
                        PostpaidRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX001", true);
                    }
                } else if (type.equals("RECHARGE")) {
                    try {
                        // Both values are read before either is stored, so a missing or
                        // non-numeric key leaves both stored balances unchanged and is ignored.
                        // Stored values come from String.valueOf on a Double, so 250 becomes
                        // "250.0".
                        Double bal = json.getDouble("Balance");
                        Double dmrbal = json.getDouble("DMRBalance");
                        MyCloudValues userData = (MyCloudValues) activity.getApplication();
                        userData.balance = String.valueOf(bal);
                        userData.dmrBalance = String.valueOf(dmrbal);
                    } catch (Exception ignored) {

                    }
                    // The raw Status, here "SUCCESS", becomes the dialog title.
                    PostpaidRechargeActivity.showResponseDialog(activity, status, desc, false);
                    try {
                        // A missing or unparsable RechargesList is ignored, which leaves the
                        // previous list on screen.
                        JSONArray txnJsonArray = json.getJSONArray("RechargesList");
                        Gson gson = new Gson();
                        // Gson needs the token's Type to know the element class of the list it
                        // builds.
                        Type type1 = new RechargeReportTypeToken(this).getType();
                        List txn_data = gson.fromJson(txnJsonArray.toString(), type1);
                        // RechargeReportAdapter is an inner class of the activity, so it is
                        // created through activity.new.
                        PostpaidRechargeActivity.RechargeReportAdapter txnAdapter = activity.new RechargeReportAdapter(activity.context, txn_data);
                        // Each reply replaces the layout manager and adapter rather than updating
                        // the existing ones.
                        activity.reportList.setHasFixedSize(true);
                        activity.reportList.setItemViewCacheSize(20);
                        activity.reportList.setLayoutManager(new LinearLayoutManager(activity.context));
                        activity.reportList.setAdapter(txnAdapter);
                    } catch (Exception e) {

                    }
                } else if (type.equals("RECHARGELIST")) {
                    try {
                        JSONArray txnJsonArray = json.getJSONArray("RechargesList");
                        Gson gson = new Gson();
                        // Same list rebuild as for "RECHARGE" but with a different type token, and
                        // a failure here shows "EX002" instead of being ignored.
                        Type type1 = new PostpaidRechargeListToken(this).getType();
                        List txn_data = gson.fromJson(txnJsonArray.toString(), type1);
                        PostpaidRechargeActivity.RechargeReportAdapter txnAdapter = activity.new RechargeReportAdapter(activity.context, txn_data);
                        activity.reportList.setHasFixedSize(true);
                        activity.reportList.setItemViewCacheSize(20);
                        activity.reportList.setLayoutManager(new LinearLayoutManager(activity.context));
                        activity.reportList.setAdapter(txnAdapter);
                    } catch (Exception ex) {
                        PostpaidRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX002", true);
                    }
                } else if (type.equals("COMPLIANT")) {
                    PostpaidRechargeActivity.showResponseDialog(activity, status, desc, false);
                }
            } else {
                // Any Status other than "SUCCESS", including "ERROR", shows only the description
                // under the "INFORMATION" title.
                PostpaidRechargeActivity.showResponseDialog(activity, "INFORMATION", desc, true);
            }

        } catch (Exception ex) {
            PostpaidRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX003", true);
        }
        // Runs after every branch and after the outer catch; a "SUCCESS" reply with an unlisted
        // StatusType does nothing except this.
        activity.setLoading(false);
    }
}
