/*
 * Handles a tap on a broadband recharge report row. It copies the item at position into parallel
 * label and value lists, shows them in a dialog through the activity's KeyValueAdapter, and wires
 * up a close button and a complaint button. The complaint button opens a second, non-cancelable
 * dialog that checks two inputs and sends them, with the user's name, token and the device
 * ANDROID_ID, through BroadbandRechargeActivity.sendRequest to compliantUrl. Finally it toggles
 * the adapter's selectedPosition. All UI is built from the adapter's activity, reached through
 * historyAdapter.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class RechargeReportClickListener implements View.OnClickListener {
    public final BroadbandRechargeActivity.RechargeReportAdapter historyAdapter;
    /**
     * Index into historyAdapter.reportItems, fixed when the listener is created; every lookup
     * below reads the item at that index at click time.
     */
    public final Integer position;

    public RechargeReportClickListener(BroadbandRechargeActivity.RechargeReportAdapter adapter, Integer position) {
        this.historyAdapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(historyAdapter.activity.context);
        View reportDetailsLayout = LayoutInflater.from(historyAdapter.activity.context).inflate(R.layout.reportdialoglistviewlayout, null);
        ImageButton closeButton = reportDetailsLayout.findViewById(R.id.button_close);
        MaterialButton compliantButton = reportDetailsLayout.findViewById(R.id.button_compliant);
        // keys and values are parallel lists: entry i of keys labels entry i of values, and the
        // order set here is the display order. The ID is added first, so values.get(0) is that ID.
        List<String> keys = new ArrayList<>();
        List<String> values = new ArrayList<>();

        keys.add("ID");
        // Numeric and boolean fields go through String.valueOf so that both lists hold strings.
        values.add(String.valueOf(historyAdapter.reportItems.get(position).getID()));

        keys.add("SDate");
        values.add(historyAdapter.reportItems.get(position).getSDate());

        keys.add("STime");
        values.add(historyAdapter.reportItems.get(position).getSTime());

        keys.add("RDate");
        values.add(historyAdapter.reportItems.get(position).getRDate());

        keys.add("RTime");
        values.add(historyAdapter.reportItems.get(position).getRTime());

        keys.add("BalanceType");
        // The isDMR flag is shown as "DMR" when true and as "MAIN" otherwise.
        values.add((historyAdapter.reportItems.get(position).isDMR() ? "DMR" : "MAIN"));

        keys.add("UserID");
        values.add(historyAdapter.reportItems.get(position).getUserID());

        keys.add("Operator Name");
        values.add(historyAdapter.reportItems.get(position).getOperatorName());

        // The generic item fields get their labels here: MobileNumber is shown as "Account
        // Number", Field1 as "Landline Number", and Field2 to Field7 as customer name, bill
        // number, bill date, bill period, due date and due amount.
        keys.add("Account Number");
        values.add(historyAdapter.reportItems.get(position).getMobileNumber());

        keys.add("Landline Number");
        values.add(historyAdapter.reportItems.get(position).getField1());

        keys.add("Customer Mobile Number");
        values.add(historyAdapter.reportItems.get(position).getCustomerMobileNumber());

        keys.add("Amount");
        values.add(String.valueOf(historyAdapter.reportItems.get(position).getAmount()));

        keys.add("Status");
        values.add(historyAdapter.reportItems.get(position).getStatus());

        keys.add("Transaction ID");
        values.add(historyAdapter.reportItems.get(position).getOperatorTransactionID());

        keys.add("Customer Name");
        values.add(historyAdapter.reportItems.get(position).getField2());

        keys.add("Bill Number");
        values.add(historyAdapter.reportItems.get(position).getField3());

        keys.add("Bill Date");
        values.add(historyAdapter.reportItems.get(position).getField4());

        keys.add("Bill Period");
        values.add(historyAdapter.reportItems.get(position).getField5());

        keys.add("Due Date");
        values.add(historyAdapter.reportItems.get(position).getField6());

        keys.add("Due Amount");
        values.add(historyAdapter.reportItems.get(position).getField7());

        keys.add("Discount Percentage");
        values.add(String.valueOf(historyAdapter.reportItems.get(position).getDP()));

        keys.add("Discount Amount");
        values.add(String.valueOf(historyAdapter.reportItems.get(position).getDA()));

        keys.add("Extra Discount");
        values.add(String.valueOf(historyAdapter.reportItems.get(position).getEDA()));

        keys.add("Total Discount");
        values.add(String.valueOf(historyAdapter.reportItems.get(position).getTDA()));

        keys.add("Extra Amount");
        values.add(String.valueOf(historyAdapter.reportItems.get(position).getExtraAmount()));

        keys.add("Total Amount");
        values.add(String.valueOf(historyAdapter.reportItems.get(position).getTotalAmount()));

        keys.add("Debited Amount");
        values.add(String.valueOf(historyAdapter.reportItems.get(position).getDebitedAmount()));

        keys.add("User Balance");
        values.add(String.valueOf(historyAdapter.reportItems.get(position).getUserBalance()));

        keys.add("Request From");
        values.add(String.valueOf(historyAdapter.reportItems.get(position).getRequestFrom()));

        keys.add("IP");
        values.add(String.valueOf(historyAdapter.reportItems.get(position).getIP()));

        ((ListView) reportDetailsLayout.findViewById(R.id.listView_RechargeDetails))
                .setAdapter(historyAdapter.activity.new KeyValueAdapter(
                        historyAdapter.activity.context,
                        R.layout.listviewrow,
                        keys,
                        values));
        // No setCancelable call is made, so this details dialog keeps the default cancelable
        // behaviour.
        builder.setView(reportDetailsLayout);

        AlertDialog dialog = builder.create();
        dialog.show();

        // Set after show(); the listener captures this details dialog and dismisses only it.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        compliantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A fresh complaint layout and dialog are built on every tap of the complaint
                    // button.
                    View compliantLayout = LayoutInflater.from(historyAdapter.activity.context).inflate(R.layout.compliant, null);
                    TextInputEditText text = compliantLayout.findViewById(R.id.edit_text_rechargeid);
                    TextInputEditText message = compliantLayout.findViewById(R.id.edit_text_message);
                    MaterialButton submitButton = compliantLayout.findViewById(R.id.button_compliantsubmit);
                    MaterialButton cancelButton = compliantLayout.findViewById(R.id.button_compliantcancel);
                    ProgressBar loader = compliantLayout.findViewById(R.id.loader_compliant);
                    // The recharge ID field is prefilled with the report item's ID from
                    // values.get(0) and can still be edited.
                    text.setText(values.get(0).toString());
                    AlertDialog.Builder builder = new AlertDialog.Builder(historyAdapter.activity.context);
                    builder.setTitle("Compliant Request");
                    builder.setView(compliantLayout);
                    // Not cancelable, so only the cancel button closes the complaint dialog.
                    builder.setCancelable(false);
                    // This dialog shadows the outer one, so the cancel button closes only the
                    // complaint dialog and leaves the details dialog open.
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    submitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The device's ANDROID_ID is read at submit time and sent along with
                            // the complaint.
                            String uuid = Settings.Secure.getString(
                                    historyAdapter.activity.getContentResolver(),
                                    Settings.Secure.ANDROID_ID
                            );
                            String complaintTxnid = TextInputHelper.getTrimmedText(text);
                            String complaintMessage = TextInputHelper.getTrimmedText(message);
                            // Both checks always run, so an empty ID and an empty message show
                            // their errors together rather than one at a time.
                            boolean hasError = false;
                            if (complaintTxnid.length() == 0) {
                                text.setError("RechargeID Required");
                                hasError = true;
                            }
                            if (complaintMessage.length() == 0) {
                                message.setError("Compliant Message Required");
                                hasError = true;
                            }
                            if (!hasError) {
                                // Both buttons are hidden before the request is sent, so a further
                                // tap cannot send a second complaint.
                                submitButton.setVisibility(View.GONE);
                                cancelButton.setVisibility(View.GONE);
                                loader.setVisibility(View.VISIBLE);
                                // Only userName, userToken, the device ID, the complaint ID, the
                                // message and the URL carry values; every other positional
                                // argument is an empty string.
                                BroadbandRechargeActivity.sendRequest(historyAdapter.activity, historyAdapter.activity.userName, historyAdapter.activity.userToken, uuid, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", complaintTxnid, complaintMessage, BroadbandRechargeActivity.compliantUrl);
                            }
                        }
                    });
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                } catch (Exception ignored) {

                }
            }
        });
        // Tapping the selected row again resets selectedPosition to -1. Tapping another row runs
        // adapter.notifyDataSetChanged() before storing the new position.
        if (historyAdapter.selectedPosition != position) {
            historyAdapter.notifyDataSetChanged();
            historyAdapter.selectedPosition = position;
        } else {
            historyAdapter.selectedPosition = -1;
        }
    }
}
