/*
 * Handles the server's reply to a broadband request and updates the activity according to the
 * reply's StatusType. The body is parsed as JSON, and a SUCCESS status picks one branch by type.
 * GETBILL fills the bill fields and form, CONFIRM builds a confirmation dialog with optional PIN
 * entry, and RECHARGE stores new balances and reloads the recharge list. RECHARGELIST reloads that
 * list, PLANLIST opens a plan dialog and COMPLIANT shows the description. Any other status is
 * shown as information. State is read and written through the activity's static accessors and
 * public fields, and the progress indicator is switched off after the dispatch.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BroadbandRechargeResponseListener implements Response.Listener {
    /**
     * Every view and value this listener touches is reached through this activity, either by its
     * public fields or by static accessors that take it as their first argument.
     */
    public final BroadbandRechargeActivity activity;
    public final String subscriberId;
    public final String rechargeAmount;
    public final String sessionToken;

    /**
     * subscriberId, rechargeAmount and sessionToken are only stored here. onResponse itself reads
     * none of them.
     */
    public BroadbandRechargeResponseListener(BroadbandRechargeActivity activity, String subscriberId, String rechargeAmount, String sessionToken) {
        this.activity = activity;
        this.subscriberId = subscriberId;
        this.rechargeAmount = rechargeAmount;
        this.sessionToken = sessionToken;
    }

    @Override
    public void onResponse(Object result) {
        // result must be the response body as a String, because the cast comes before the try
        // block.
        String response = (String) result;
        try {
            JSONObject responseObject = new JSONObject(response);
            // Text that is not JSON, or a reply missing Status, StatusDescription or StatusType,
            // throws here and ends in the EX003 dialog at the bottom.
            String status = responseObject.getString("Status");
            String statusDescription = responseObject.getString("StatusDescription");
            String statusType = responseObject.getString("StatusType");
            // The comparison is exact and case-sensitive, so only SUCCESS reaches the StatusType
            // branches; any other value goes to the INFORMATION dialog below.
            if (status.equals("SUCCESS")) {
                if (statusType.equals("GETBILL")) {
                    // GETBILL stores the bill fields on the activity and copies them into the
                    // form. Each getString throws on a missing key, and the empty catch then stops
                    // the branch silently, keeping whatever setters already ran.
                    try {
                        // Setters and JSON keys are paired as written; for instance
                        // setBillAmountValue holds BillNumber and setPaymentIdValue holds
                        // DueAmount, and the reads below use the same pairing.
                        BroadbandRechargeActivity.setOperatorRefValue(activity, responseObject.getString("BillID"));
                        BroadbandRechargeActivity.setBillAmountValue(activity, responseObject.getString("BillNumber"));
                        BroadbandRechargeActivity.setBillIdValue(activity, responseObject.getString("BillDate"));
                        BroadbandRechargeActivity.setBillDateValue(activity, responseObject.getString("BillPeriod"));
                        BroadbandRechargeActivity.setDueDateValue(activity, responseObject.getString("DueDate"));
                        BroadbandRechargeActivity.setPaymentIdValue(activity, responseObject.getString("DueAmount"));
                        BroadbandRechargeActivity.setPlanIdValue(activity, responseObject.getString("ReferenceID"));
                        BroadbandRechargeActivity.setCustomerNameValue(activity, responseObject.getString("CustomerName"));
                        // These getters must run after the setters above, since they return the
                        // values just stored.
                        BroadbandRechargeActivity.getCustomerNameTextInputEditText(activity).setText(BroadbandRechargeActivity.getCustomerNameValue(activity));
                        // The amount field receives DueAmount, read back from the payment-id slot.
                        BroadbandRechargeActivity.getAmountTextInputEditText(activity).setText(BroadbandRechargeActivity.getPaymentIdValue(activity));
                        // Builds a six-line summary: with CustomerName A, BillNumber 42 and
                        // DueAmount 500 the text starts "Customer Name: A", then "Bill Number:
                        // 42", and ends "Due Amount: 500".
                        String billDetails = "Customer Name: "+ responseObject.getString("CustomerName") +
                                "\nBill Number: "+ BroadbandRechargeActivity.getBillAmountValue(activity) +
                                "\nBill Date: "+ BroadbandRechargeActivity.getBillIdValue(activity) +
                                "\nBill Period: "+ BroadbandRechargeActivity.getBillDateValue(activity) +
                                "\nDue Date: "+ BroadbandRechargeActivity.getDueDateValue(activity) +
                                "\nDue Amount: "+ BroadbandRechargeActivity.getPaymentIdValue(activity);
                        // The summary goes to the bill details text view on the activity's own
                        // screen, not into a dialog.
                        BroadbandRechargeActivity.getBillDetailsTextView(activity).setText(billDetails);
                    } catch (Exception ignored) {
                    }
                } else if (statusType.equals("CONFIRM")) {
                    // CONFIRM fills a non-cancelable dialog from the confirmbroadbandrecharge
                    // layout. An exception anywhere before show() means no dialog appears and the
                    // EX001 error dialog is shown instead.
                    try {
                        AlertDialog.Builder closeDialog = new AlertDialog.Builder(activity.context);
                        // Inflated without a parent; the view is attached later through setView.
                        View dialogView = LayoutInflater.from(activity.context).inflate(R.layout.confirmbroadbandrecharge, null);
                        // Each view of the freshly inflated layout is stored on the activity, so
                        // the getters below and any code sharing the activity act on this dialog's
                        // views, replacing those stored by an earlier CONFIRM reply.
                        BroadbandRechargeActivity.setHeaderTextView(activity, dialogView.findViewById(R.id.textView_ConfirmBroadbandRecharge_OperatorNameV));
                        BroadbandRechargeActivity.setBillDetailsTextViewOperatorRefV(activity, dialogView.findViewById(R.id.textView_ConfirmBroadbandRecharge_AccountNumberV));
                        BroadbandRechargeActivity.setSummaryTextView(activity, dialogView.findViewById(R.id.textView_ConfirmBroadbandRecharge_LandlineNumberV));
                        BroadbandRechargeActivity.setBillDetailsTextViewPaymentIdV(activity, dialogView.findViewById(R.id.textView_ConfirmBroadbandRecharge_CustomerMobileNumberV));
                        BroadbandRechargeActivity.setBillDetailsTextViewCustomerNameV(activity, dialogView.findViewById(R.id.textView_ConfirmBroadbandRecharge_CustomerNameV));
                        BroadbandRechargeActivity.setBillDetailsTextViewBillIdV(activity, dialogView.findViewById(R.id.textView_ConfirmBroadbandRecharge_BillNumberV));
                        BroadbandRechargeActivity.setBillDetailsTextViewBillDateV(activity, dialogView.findViewById(R.id.textView_ConfirmBroadbandRecharge_BillDateV));
                        BroadbandRechargeActivity.setBillDetailsTextViewPlanIdV(activity, dialogView.findViewById(R.id.textView_ConfirmBroadbandRecharge_BillPeriodV));
                        BroadbandRechargeActivity.setBillDetailsTextViewDueDateV(activity, dialogView.findViewById(R.id.textView_ConfirmBroadbandRecharge_DueDateV));
                        BroadbandRechargeActivity.setBillDetailsTextViewBillAmountV(activity, dialogView.findViewById(R.id.textView_ConfirmBroadbandRecharge_AmountV));
                        BroadbandRechargeActivity.setRemarksTextView(activity, dialogView.findViewById(R.id.textView_ConfirmBroadbandRecharge_ExtraAmountV));
                        BroadbandRechargeActivity.setFooterTextView(activity, dialogView.findViewById(R.id.textView_ConfirmBroadbandRecharge_TotalAmountV));
                        BroadbandRechargeActivity.setExtraTextInputEditText(activity, dialogView.findViewById(R.id.textInputEditText_ConfirmBroadbandRecharge_PinNumber));
                        // The PIN field and its layout are stored here so the PinRequired check
                        // below can show or hide them.
                        BroadbandRechargeActivity.setExtraTextInputLayout(activity, dialogView.findViewById(R.id.textInputLayout_ConfirmBroadbandRecharge_PinNumber));
                        BroadbandRechargeActivity.setDialogConfirmButton(activity, dialogView.findViewById(R.id.button_ConfirmBroadbandRecharge_Submit));
                        BroadbandRechargeActivity.setDialogCancelButton(activity, dialogView.findViewById(R.id.button_ConfirmBroadbandRecharge_Cancel));
                        // Setter names do not follow the view ids. For example, the
                        // CustomerMobileNumber view is stored through
                        // setBillDetailsTextViewPaymentIdV and filled through its getter.
                        BroadbandRechargeActivity.getHeaderTextView(activity).setText(responseObject.getString("OperatorName"));
                        BroadbandRechargeActivity.getBillDetailsTextViewOperatorRefV(activity).setText(responseObject.getString("MobileNumber"));
                        BroadbandRechargeActivity.getBillDetailsTextViewPaymentIdV(activity).setText(responseObject.getString("CustomerMobileNumber"));
                        // Amount fills both the dialog's amount line and the main form's amount
                        // field.
                        BroadbandRechargeActivity.getBillDetailsTextViewBillAmountV(activity).setText(responseObject.getString("Amount"));
                        BroadbandRechargeActivity.getAmountTextInputEditText(activity).setText(responseObject.getString("Amount"));
                        // getBoolean throws if PinRequired is absent or is neither a boolean nor
                        // the text true or false, which leads to EX001. When a PIN is needed the
                        // field is cleared, shown and focused; otherwise it is cleared and removed
                        // from layout with GONE.
                        if (responseObject.getBoolean("PinRequired")) {
                            BroadbandRechargeActivity.getExtraTextInputEditText(activity).setText("");
                            BroadbandRechargeActivity.getExtraTextInputLayout(activity).setVisibility(View.VISIBLE);
                            BroadbandRechargeActivity.getExtraTextInputEditText(activity).setFocusable(true);
                            BroadbandRechargeActivity.getExtraTextInputEditText(activity).setFocusableInTouchMode(true);
                            BroadbandRechargeActivity.getExtraTextInputEditText(activity).requestFocus();
                        } else {
                            BroadbandRechargeActivity.getExtraTextInputEditText(activity).setText("");
                            BroadbandRechargeActivity.getExtraTextInputLayout(activity).setVisibility(View.GONE);
                        }
                        // org.json's getString returns the text "null" for a JSON null, so each
                        // optional field is compared with that text and shown as empty instead.
                        if (responseObject.getString("LandlineNumber").equals("null")) {
                            BroadbandRechargeActivity.getSummaryTextView(activity).setText("");
                        } else {
                            BroadbandRechargeActivity.getSummaryTextView(activity).setText(responseObject.getString("LandlineNumber"));
                        }
                        if (responseObject.getString("CustomerName").equals("null")) {
                            BroadbandRechargeActivity.getBillDetailsTextViewCustomerNameV(activity).setText("");
                        } else {
                            BroadbandRechargeActivity.getBillDetailsTextViewCustomerNameV(activity).setText(responseObject.getString("CustomerName"));
                        }
                        if (responseObject.getString("BillNumber").equals("null")) {
                            BroadbandRechargeActivity.getBillDetailsTextViewBillIdV(activity).setText("");
                        } else {
                            BroadbandRechargeActivity.getBillDetailsTextViewBillIdV(activity).setText(responseObject.getString("BillNumber"));
                        }
                        if (responseObject.getString("BillDate").equals("null")) {
                            BroadbandRechargeActivity.getBillDetailsTextViewBillDateV(activity).setText("");
                        } else {
                            BroadbandRechargeActivity.getBillDetailsTextViewBillDateV(activity).setText(responseObject.getString("BillDate"));
                        }
                        if (responseObject.getString("BillPeriod").equals("null")) {
                            BroadbandRechargeActivity.getBillDetailsTextViewPlanIdV(activity).setText("");
                        } else {
                            BroadbandRechargeActivity.getBillDetailsTextViewPlanIdV(activity).setText(responseObject.getString("BillPeriod"));
                        }
                        if (responseObject.getString("DueDate").equals("null")) {
                            BroadbandRechargeActivity.getBillDetailsTextViewDueDateV(activity).setText("");
                        } else {
                            BroadbandRechargeActivity.getBillDetailsTextViewDueDateV(activity).setText(responseObject.getString("DueDate"));
                        }
                        // The two money fields fall back to 0.00 rather than an empty line when
                        // null.
                        if (responseObject.getString("ExtraAmount").equals("null")) {
                            BroadbandRechargeActivity.getRemarksTextView(activity).setText("0.00");
                        } else {
                            BroadbandRechargeActivity.getRemarksTextView(activity).setText(responseObject.getString("ExtraAmount"));
                        }
                        if (responseObject.getString("TotalAmount").equals("null")) {
                            BroadbandRechargeActivity.getFooterTextView(activity).setText("0.00");
                        } else {
                            BroadbandRechargeActivity.getFooterTextView(activity).setText(responseObject.getString("TotalAmount"));
                        }
                        // These three values are not displayed; they go to the confirm click
                        // listener, with null mapped to the empty string, so a null DueAmount is
                        // passed as "".
                        String amount = responseObject.getString("DueAmount").equals("null") ? "" : responseObject.getString("DueAmount");
                        String planId = responseObject.getString("ReferenceID").equals("null") ? "" : responseObject.getString("ReferenceID");
                        String operatorRef = responseObject.getString("BillID").equals("null") ? "" : responseObject.getString("BillID");
                        try {
                            // The PIN watcher is attached to the field inflated for this dialog,
                            // so watchers do not pile up on an earlier dialog's field; a failure
                            // here is ignored and the dialog is still shown.
                            BroadbandRechargeActivity.getExtraTextInputEditText(activity).addTextChangedListener(new BroadbandPinTextWatcher(this));
                        } catch (Exception ignored) {
                        }
                        closeDialog.setView(dialogView);
                        // Back presses and outside taps do not close the dialog; the button
                        // listeners receive alertDialog so they can act on it.
                        closeDialog.setCancelable(false);
                        AlertDialog alertDialog = closeDialog.create();
                        alertDialog.show();
                        // The button listeners are attached after show() and receive this
                        // listener, the three values above and the dialog instance.
                        BroadbandRechargeActivity.getDialogConfirmButton(activity).setOnClickListener(new BroadbandConfirmClickListener(this, amount, planId, operatorRef, alertDialog));
                        BroadbandRechargeActivity.getDialogCancelButton(activity).setOnClickListener(new BroadbandDismissListener(this, alertDialog));
                    } catch (Exception exception) {
                        // Any failure inside the CONFIRM branch, such as a missing key, is
                        // reported here as EX001, so the outer catch is not reached.
                        BroadbandRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX001", true);
                    }
                } else if (statusType.equals("RECHARGE")) {
                    // RECHARGE updates the stored balances, reports the result and reloads the
                    // list, each step in its own try so a failing step does not stop the next one.
                    try {
                        // getDouble accepts numbers and numeric strings; String.valueOf then
                        // stores 250 as "250.0".
                        Double balance = responseObject.getDouble("Balance");
                        Double dmrBalance = responseObject.getDouble("DMRBalance");
                        // The application object is cast to MyCloudValues, which keeps the
                        // balances as strings.
                        MyCloudValues myCloudValues = (MyCloudValues) activity.getApplication();
                        myCloudValues.setBalance(String.valueOf(balance));
                        myCloudValues.setDmrBalance(String.valueOf(dmrBalance));
                    } catch (Exception ignored) {
                    }
                    // Shown with the server's own status and description whether or not the
                    // balance update succeeded.
                    BroadbandRechargeActivity.showResponseDialog(activity, status, statusDescription, false);
                    try {
                        JSONArray reportObject = responseObject.getJSONArray("RechargesList");
                        // Gson reads the array's JSON text into RechargeReportItem objects using
                        // the type returned by the token's getType().
                        List<RechargeReportItem> reportLists = new Gson().fromJson(reportObject.toString(), new BroadbandRechargeReplyListToken(this).getType());
                        // RechargeReportAdapter is an inner class, so it is created through the
                        // activity instance with activity.new.
                        BroadbandRechargeActivity.RechargeReportAdapter adapter = activity.new RechargeReportAdapter(activity.context, reportLists);
                        // A new adapter and layout manager replace the previous ones on each
                        // reply; the view cache keeps up to 20 off-screen rows.
                        activity.broadbandRecyclerView.setHasFixedSize(true);
                        activity.broadbandRecyclerView.setItemViewCacheSize(20);
                        activity.broadbandRecyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                        activity.broadbandRecyclerView.setAdapter(adapter);
                    } catch (Exception ignored) {
                    }
                } else if (statusType.equals("RECHARGELIST")) {
                    // RECHARGELIST performs the same list reload as RECHARGE, but here a failure
                    // shows the EX002 dialog instead of being ignored.
                    try {
                        JSONArray reportObject = responseObject.getJSONArray("RechargesList");
                        List<RechargeReportItem> reportLists = new Gson().fromJson(reportObject.toString(), new BroadbandRechargeListToken(this).getType());
                        BroadbandRechargeActivity.RechargeReportAdapter adapter = activity.new RechargeReportAdapter(activity.context, reportLists);
                        activity.broadbandRecyclerView.setHasFixedSize(true);
                        activity.broadbandRecyclerView.setItemViewCacheSize(20);
                        activity.broadbandRecyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                        activity.broadbandRecyclerView.setAdapter(adapter);
                    } catch (Exception exception) {
                        BroadbandRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX002", true);
                    }
                } else if (statusType.equals("PLANLIST")) {
                    // PLANLIST parses the PlanList array into a raw list and shows it in a plan
                    // dialog with a close button.
                    try {
                        JSONArray reportObject = responseObject.getJSONArray("PlanList");
                        List reportLists = new Gson().fromJson(reportObject.toString(), new MyPlanReportListToken(this).getType());
                        // Failures while showing the plan dialog are ignored; only parse failures are reported
                        try {
                            // The dialog is kept in activity.responseDialog, replacing any earlier
                            // reference, so code holding the activity can reach the open dialog.
                            activity.responseDialog = new Dialog(activity.context);
                            activity.responseDialog.setContentView(R.layout.myplanlayout);
                            activity.responseDialog.setCancelable(false);
                            activity.responseDialog.show();
                            // Makes the dialog window span its parent's width while its height
                            // follows the content.
                            activity.responseDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            AppCompatImageButton closeButton = activity.responseDialog.findViewById(R.id.button_MyPlanLayout_Close);
                            RecyclerView recyclerView = activity.responseDialog.findViewById(R.id.recyclerView_MyPlanList);
                            // The raw list from Gson goes straight into the inner MyPlanAdapter.
                            BroadbandRechargeActivity.MyPlanAdapter adapter = activity.new MyPlanAdapter(activity.context, reportLists);
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                            recyclerView.setAdapter(adapter);
                            closeButton.setOnClickListener(new BroadbandPlanDialogDismissListener(this));
                        } catch (Exception ignored) {
                        }
                    } catch (Exception exception) {
                        BroadbandRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX002", true);
                    }
                } else if (statusType.equals("COMPLIANT")) {
                    // COMPLIANT only shows the server's status and description. A SUCCESS with any
                    // other StatusType shows nothing, though progress is still switched off below.
                    BroadbandRechargeActivity.showResponseDialog(activity, status, statusDescription, false);
                }
            } else {
                // A status other than SUCCESS shows the server's description under the INFORMATION
                // title.
                BroadbandRechargeActivity.showResponseDialog(activity, "INFORMATION", statusDescription, true);
            }
        } catch (Exception exception) {
            // Catches failures not handled inside a branch, such as invalid JSON or a missing
            // status key, and reports them as EX003.
            BroadbandRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX003", true);
        }
        // Runs after the dispatch and its catch, so the progress indicator is turned off whichever
        // branch was taken.
        BroadbandRechargeActivity.toggleProgress(activity, false);
    }
}
