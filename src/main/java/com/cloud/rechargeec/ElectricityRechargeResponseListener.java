/*
 * Volley reply handler for the electricity recharge screen. It parses each string reply as JSON
 * and writes the results straight into fields and views that the activity owns, instead of
 * returning values. A GETBILL reply stores bill values on the activity. A CONFIRM reply builds a
 * dialog whose submit listener receives this object plus the due amount, reference id and bill id
 * read from that reply. RECHARGE updates the application-wide balances and rebuilds the list.
 * Failures map to codes: EX001 for confirm-dialog setup, EX002 for list parsing and EX003 for a
 * malformed reply. Every path ends by clearing the activity's loading flag.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Response handler for the electricity screen. On SUCCESS it dispatches on StatusType: GETBILL
 * fills bill fields, CONFIRM opens the confirmation dialog, RECHARGE updates balances and the
 * list, RECHARGELIST refreshes the list, COMPLIANT shows the message. Any other status shows its
 * description as INFORMATION.
 */
public class ElectricityRechargeResponseListener implements Response.Listener {
    /**
     * Every branch writes into this activity's public fields and views. The PIN watcher and the
     * button listeners reach the activity through this field.
     */
    public final ElectricityRechargeActivity activity;
    public final String mobileNumber, circleCode, clientId;
    /**
     * Stores references only. Nothing is read or checked until onResponse runs.
     */
    public ElectricityRechargeResponseListener(ElectricityRechargeActivity activity, String mobileNumber, String circleCode, String clientId) {
        this.activity = activity;
        this.mobileNumber = mobileNumber;
        this.circleCode = circleCode;
        this.clientId = clientId;
    }
    @Override
    public void onResponse(Object response) {
        // The reply must be a String, as a StringRequest delivers. This cast sits before the try.
        String responseText = (String) response;
        try {
            // A reply that is not a JSON object throws here and ends in the outer catch as EX003.
            JSONObject resObj = new JSONObject(responseText);
            // Status, StatusDescription and StatusType must all be present even when unused. A
            // missing one throws and shows EX003.
            String status = resObj.getString("Status");
            String description = resObj.getString("StatusDescription");
            String type = resObj.getString("StatusType");
            // The comparison is case-sensitive. For example, "success" takes the INFORMATION path.
            if (status.equals("SUCCESS")) {
                // A SUCCESS reply whose StatusType matches none of the branches below changes
                // nothing except the loading flag.
                if (type.equals("GETBILL")) {
                    // Bill values are kept on the activity for the later confirm step. If a key is
                    // missing, copying stops silently partway and the fields already set keep
                    // their new values.
                    try {
                        activity.extraField1 = resObj.getString("BillID");
                        activity.extraField2 = resObj.getString("BillNumber");
                        activity.extraField3 = resObj.getString("BillDate");
                        activity.extraField4 = resObj.getString("BillPeriod");
                        // extraField6 holds DueDate and extraField5 holds DueAmount. DueAmount
                        // also pre-fills the amount input, and the bill text below relies on this
                        // mapping.
                        activity.extraField6 = resObj.getString("DueDate");
                        activity.extraField5 = resObj.getString("DueAmount");
                        activity.extraField7 = resObj.getString("ReferenceID");
                        activity.customerName = resObj.getString("CustomerName");
                        // If CustomerName is missing, the throw comes before any view changes, but
                        // extraField1 to extraField7 already hold the new bill values.
                        activity.customerNameInput.setText(activity.customerName);
                        activity.amountInput.setText(activity.extraField5);
                        // CustomerName is read again from the JSON here. It equals
                        // activity.customerName, which was set from the same key just above.
                        String billdetails = "Customer Name: " + resObj.getString("CustomerName") + "\nBill Number: " + activity.extraField2 + "\nBill Date: " + activity.extraField3 + "\nBill Period: " + activity.extraField4 + "\nDue Date: " + activity.extraField6 + "\nDue Amount: " + activity.extraField5;
                        activity.billDetailsText.setText(billdetails);
                    } catch (Exception ignored) {
                    }
                } else if (type.equals("CONFIRM")) {
                    try {
                        // A new builder and a new layout are created for every CONFIRM reply, so
                        // each dialog has fresh views.
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity.context);
                        // The layout is inflated with a null parent because the AlertDialog
                        // supplies its own container. As a result, layout params on the root are
                        // not applied.
                        View dialogView = LayoutInflater.from(activity.context).inflate(R.layout.confirmelectricityrecharge, null);
                        // The dialog's views are stored on activity fields so the PIN watcher and
                        // the button listeners can reach them.
                        activity.headerText = (TextView) dialogView.findViewById(R.id.textView_ConfirmElectricityRecharge_OperatorNameV);
                        activity.titleText = (TextView) dialogView.findViewById(R.id.textView_ConfirmElectricityRecharge_MobileNumberV);
                        activity.labelText = (TextView) dialogView.findViewById(R.id.textView_ConfirmElectricityRecharge_CustomerMobileNumberV);
                        activity.labelText2 = (TextView) dialogView.findViewById(R.id.textView_ConfirmElectricityRecharge_CustomerNameV);
                        activity.labelText3 = (TextView) dialogView.findViewById(R.id.textView_ConfirmElectricityRecharge_BillNumberV);
                        activity.labelText4 = (TextView) dialogView.findViewById(R.id.textView_ConfirmElectricityRecharge_BillDateV);
                        activity.labelText5 = (TextView) dialogView.findViewById(R.id.textView_ConfirmElectricityRecharge_BillPeriodV);
                        activity.labelText6 = (TextView) dialogView.findViewById(R.id.textView_ConfirmElectricityRecharge_DueDateV);
                        activity.labelText9 = (TextView) dialogView.findViewById(R.id.textView_ConfirmElectricityRecharge_AmountV);
                        activity.labelText7 = (TextView) dialogView.findViewById(R.id.textView_ConfirmElectricityRecharge_ExtraAmountV);
                        activity.labelText8 = (TextView) dialogView.findViewById(R.id.textView_ConfirmElectricityRecharge_TotalAmountV);
                        activity.extraInput = dialogView.findViewById(R.id.textInputEditText_ConfirmElectricityRecharge_PinNumber);
                        activity.extraLayout = dialogView.findViewById(R.id.textInputLayout_ConfirmElectricityRecharge_PinNumber);
                        activity.extraButton1 = dialogView.findViewById(R.id.button_ConfirmElectricityRecharge_Submit);
                        activity.extraButton2 = dialogView.findViewById(R.id.button_ConfirmElectricityRecharge_Cancel);
                        // OperatorName, MobileNumber, CustomerMobileNumber and Amount must be
                        // present. A missing one throws to EX001 before the dialog is shown.
                        activity.headerText.setText(resObj.getString("OperatorName"));
                        activity.titleText.setText(resObj.getString("MobileNumber"));
                        activity.labelText.setText(resObj.getString("CustomerMobileNumber"));
                        activity.labelText9.setText(resObj.getString("Amount"));
                        // The confirmed amount from the server overwrites whatever the user typed.
                        activity.amountInput.setText(resObj.getString("Amount"));
                        // PinRequired must be a JSON boolean. If it is missing or of another type,
                        // this throws and shows EX001.
                        boolean pinRequired = resObj.getBoolean("PinRequired");
                        // Both branches clear old PIN text. The field is shown and focused only
                        // when the server asks for a PIN.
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
                        // org.json getString returns a JSON null as the text "null", so these
                        // checks compare against that string.
                        if (resObj.getString("CustomerName").equals("null")) {
                            activity.labelText2.setText("");
                        } else {
                            activity.labelText2.setText(resObj.getString("CustomerName"));
                            // The main screen's customer name changes only when the server sends a
                            // real name.
                            activity.customerNameInput.setText(resObj.getString("CustomerName"));
                        }
                        // Unlike CustomerName, these bill values fill only the dialog. The main
                        // screen's fields and the extraField values are not touched.
                        if (resObj.getString("BillNumber").equals("null")) {
                            activity.labelText3.setText("");
                        } else {
                            activity.labelText3.setText(resObj.getString("BillNumber"));
                        }
                        if (resObj.getString("BillDate").equals("null")) {
                            activity.labelText4.setText("");
                        } else {
                            activity.labelText4.setText(resObj.getString("BillDate"));
                        }
                        if (resObj.getString("BillPeriod").equals("null")) {
                            activity.labelText5.setText("");
                        } else {
                            activity.labelText5.setText(resObj.getString("BillPeriod"));
                        }
                        if (resObj.getString("DueDate").equals("null")) {
                            activity.labelText6.setText("");
                        } else {
                            activity.labelText6.setText(resObj.getString("DueDate"));
                        }
                        // Null amounts show as 0.00 rather than blank.
                        if (resObj.getString("ExtraAmount").equals("null")) {
                            activity.labelText7.setText("0.00");
                        } else {
                            activity.labelText7.setText(resObj.getString("ExtraAmount"));
                        }
                        if (resObj.getString("TotalAmount").equals("null")) {
                            activity.labelText8.setText("0.00");
                        } else {
                            activity.labelText8.setText(resObj.getString("TotalAmount"));
                        }
                        // These three values go to the submit listener, and a server null becomes
                        // an empty string.
                        String dueamount = "";
                        String referenceID = "";
                        String billID = "";
                        // Example: a JSON null DueAmount gives "", while "450" passes through
                        // unchanged. A missing key, unlike a null, throws to EX001.
                        if (resObj.getString("DueAmount").equals("null")) {
                            dueamount = "";
                        } else {
                            dueamount = resObj.getString("DueAmount");
                        }
                        if (resObj.getString("ReferenceID").equals("null")) {
                            referenceID = "";
                        } else {
                            referenceID = resObj.getString("ReferenceID");
                        }
                        if (resObj.getString("BillID").equals("null")) {
                            billID = "";
                        } else {
                            billID = resObj.getString("BillID");
                        }
                        // The watcher is attached to the newly inflated PIN field. Watchers from
                        // an earlier CONFIRM dialog stay on that dialog's old view and do not pile
                        // up here.
                        try {
                            // A failure to attach the watcher is ignored so the dialog still
                            // opens.
                            activity.extraInput.addTextChangedListener(new ElectricityPinTextWatcher(this));
                        } catch (Exception ignored) {
                        }
                        dialogBuilder.setView(dialogView);
                        // Back and outside taps cannot close this dialog, so closing depends on
                        // the Submit and Cancel listeners.
                        dialogBuilder.setCancelable(false);
                        AlertDialog dialog = dialogBuilder.create();
                        // The dialog is shown before its buttons get listeners. Volley delivers
                        // this callback on the main thread, so no tap is handled before this
                        // method returns.
                        dialog.show();
                        // These are fixed copies of the three values after the null-to-empty
                        // mapping. They are passed to the submit listener's constructor.
                        String finalDueamount = dueamount;
                        String finalReferenceID = referenceID;
                        String finalBillID = billID;
                        // The listeners receive the dialog so they can close it themselves.
                        activity.extraButton1.setOnClickListener(new ElectricityConfirmClickListener(this, finalDueamount, finalReferenceID, finalBillID, dialog));
                        activity.extraButton2.setOnClickListener(new ElectricityDismissListener(this, dialog));
                    } catch (Exception exc) {
                        // EX001 covers any failure while reading the confirm values or building
                        // the dialog. Views and fields set before the failure, such as
                        // amountInput, keep their new text.
                        ElectricityRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX001", true);
                    }
                } else if (type.equals("RECHARGE")) {
                    try {
                        // Balance updates are best-effort. A missing or non-numeric value is
                        // skipped silently, and the result dialog still shows.
                        double balanceAmount = resObj.getDouble("Balance");
                        // Both reads finish before either balance is stored. So if DMRBalance is
                        // missing, Balance is not updated either.
                        double dmrAmount = resObj.getDouble("DMRBalance");
                        // The cast requires the app's Application object to be MyCloudValues. If
                        // it is not, the balance update is skipped, the same as for a missing
                        // value.
                        MyCloudValues myCloudValue = (MyCloudValues) activity.getApplication();
                        // Balances are stored as text, e.g. 150.5 becomes "150.5" and 100 becomes
                        // "100.0".
                        myCloudValue.balance = String.valueOf(balanceAmount);
                        myCloudValue.dmrBalance = String.valueOf(dmrAmount);
                    } catch (Exception exception) {
                    }
                    // Shown whatever the balance step did, with the server's Status as title and
                    // StatusDescription as text. This call is outside the inner try, so a failure
                    // here reaches EX003.
                    ElectricityRechargeActivity.showResponseDialog(activity, status, description, false);
                    try {
                        // A missing or malformed RechargesList leaves the current list in place
                        // without any message.
                        JSONArray jArray = resObj.getJSONArray("RechargesList");
                        Gson gson = new Gson();
                        // Gson needs the TypeToken subclass to keep the element type. With a raw
                        // List, the rows would come back as generic maps instead of
                        // RechargeReportItem objects.
                        List<RechargeReportItem> reportItems = gson.fromJson(jArray.toString(), new ElectricityRechargeReplyListToken(this).getType());
                        // The adapter is an inner class of the activity, so it is created through
                        // activity.new and bound to this activity instance.
                        ElectricityRechargeActivity.RechargeReportAdapter reportAdapter = activity.new RechargeReportAdapter(activity.context, reportItems);
                        // Fixed size tells RecyclerView that content changes will not change its
                        // own size, so it can skip a full relayout.
                        activity.reportRecyclerView.setHasFixedSize(true);
                        // Keeps up to 20 off-screen row views before recycling.
                        activity.reportRecyclerView.setItemViewCacheSize(20);
                        // The layout manager and the adapter are replaced on every refresh, so the
                        // list shows exactly the rows from this reply.
                        activity.reportRecyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                        activity.reportRecyclerView.setAdapter(reportAdapter);
                    } catch (Exception ignored) {
                    }
                } else if (type.equals("RECHARGELIST")) {
                    try {
                        // The same list rebuild as in RECHARGE, except that
                        // ElectricityRechargeListToken supplies the type.
                        JSONArray jArray = resObj.getJSONArray("RechargesList");
                        Gson gson = new Gson();
                        List<RechargeReportItem> reportItems = gson.fromJson(jArray.toString(), new ElectricityRechargeListToken(this).getType());
                        ElectricityRechargeActivity.RechargeReportAdapter reportAdapter = activity.new RechargeReportAdapter(activity.context, reportItems);
                        activity.reportRecyclerView.setHasFixedSize(true);
                        activity.reportRecyclerView.setItemViewCacheSize(20);
                        activity.reportRecyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                        activity.reportRecyclerView.setAdapter(reportAdapter);
                    } catch (Exception exc) {
                        // Unlike RECHARGE, a list failure here is reported to the user as EX002.
                        ElectricityRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX002", true);
                    }
                } else if (type.equals("COMPLIANT")) {
                    // COMPLIANT shows the server's Status and description, as RECHARGE does,
                    // without touching the list or the balances.
                    ElectricityRechargeActivity.showResponseDialog(activity, status, description, false);
                }
            } else {
                // A non-success status shows the server's description under an INFORMATION title.
                ElectricityRechargeActivity.showResponseDialog(activity, "INFORMATION", description, true);
            }
        } catch (Exception exception) {
            // Reached for non-JSON text, for a missing Status, StatusDescription or StatusType,
            // and for failures in dialog calls that sit outside the inner try blocks. The inner
            // catches keep branch failures from getting here.
            ElectricityRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX003", true);
        }
        // Follows the whole try, so loading ends on both the handled and the caught paths.
        activity.setLoading(false);
    }
}
