/*
 * Builds a key-value list from the report item at position and shows it in a dialog. The dialog's
 * close button dismisses it, and its complaint button opens a second, non-cancelable form. That
 * form is prefilled with the row's ID, checks both fields for text, and then hands everything to
 * ElectricityRechargeActivity.sendRequest with the complaint URL. All views and data come from the
 * adapter host and its activity.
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

/**
 * Opens a details dialog for one row of host.reportItems and, from it, a complaint form. Each
 * click also toggles host.selectedPosition for that row.
 */
public class ReportDetailsClickListener implements View.OnClickListener {

    /**
     * Index into host.reportItems; it is read again each time a value is added, so the list must
     * still hold that index when the row is clicked.
     */
    public final Integer position;
    /**
     * Adapter that owns reportItems and selectedPosition and gives access to the activity, its
     * context and the agent credentials.
     */
    public final ElectricityRechargeActivity.RechargeReportAdapter host;

    public ReportDetailsClickListener(ElectricityRechargeActivity.RechargeReportAdapter host, Integer position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(host.activity.context);
        LayoutInflater dialogInflater;
        View dialog;
        dialogInflater = LayoutInflater.from(host.activity.context);
        // Inflated with a null parent because the dialog supplies its own frame through setView.
        dialog = dialogInflater.inflate(R.layout.reportdialoglistviewlayout, null);

        ImageButton close = dialog.findViewById(R.id.button_close);
        MaterialButton compliantButton = dialog.findViewById(R.id.button_compliant);

        final ArrayList<String> values;
        final ArrayList<String> keys;

        ListView listView = dialog.findViewById(R.id.listView_RechargeDetails);

        // keys and values are parallel lists: the label at each index names the value at the same
        // index, and KeyValueAdapter receives both.
        keys = new ArrayList<>();
        values = new ArrayList<>();

        keys.add("ID");
        // The ID must stay first, since the complaint form later prefills its recharge id from
        // values.get(0).
        values.add(String.valueOf(host.reportItems.get(position).getID()));
        keys.add("SDate");
        values.add(host.reportItems.get(position).getSDate());
        keys.add("STime");
        values.add(host.reportItems.get(position).getSTime());
        keys.add("RDate");
        values.add(host.reportItems.get(position).getRDate());
        keys.add("RTime");
        values.add(host.reportItems.get(position).getRTime());
        keys.add("BalanceType");
        // Derived text: isDMR true gives DMR, false gives MAIN.
        values.add(host.reportItems.get(position).isDMR() ? "DMR" : "MAIN");
        keys.add("UserID");
        values.add(host.reportItems.get(position).getUserID());
        keys.add("Operator Name");
        values.add(host.reportItems.get(position).getOperatorName());
        keys.add("Consumer Number");
        // The Consumer Number row reads getMobileNumber, and the rows from Customer Name to Due
        // Amount show getField2 through getField7.
        values.add(host.reportItems.get(position).getMobileNumber());
        keys.add("Customer Mobile Number");
        values.add(host.reportItems.get(position).getCustomerMobileNumber());
        keys.add("Amount");
        values.add(String.valueOf(host.reportItems.get(position).getAmount()));
        keys.add("Status");
        values.add(host.reportItems.get(position).getStatus());
        keys.add("Transaction ID");
        values.add(host.reportItems.get(position).getOperatorTransactionID());
        keys.add("Customer Name");
        values.add(host.reportItems.get(position).getField2());
        keys.add("Bill Number");
        values.add(host.reportItems.get(position).getField3());
        keys.add("Bill Date");
        values.add(host.reportItems.get(position).getField4());
        keys.add("Bill Period");
        values.add(host.reportItems.get(position).getField5());
        keys.add("Due Date");
        values.add(host.reportItems.get(position).getField6());
        keys.add("Due Amount");
        values.add(host.reportItems.get(position).getField7());

        keys.add("Discount Percentage");
        // The remaining rows pass through String.valueOf, so each becomes its plain text form; a
        // null object would show as null.
        values.add(String.valueOf(
                host.reportItems.get(position).getDP()));
        keys.add("Discount Amount");
        values.add(String.valueOf(host.reportItems.get(position).getDA()));
        keys.add("Extra Discount");
        values.add(String.valueOf(host.reportItems.get(position).getEDA()));
        keys.add("Total Discount");
        values.add(String.valueOf(host.reportItems.get(position).getTDA()));
        keys.add("Extra Amount");
        values.add(String.valueOf(host.reportItems.get(position).getExtraAmount()));
        keys.add("Total Amount");
        values.add(String.valueOf(host.reportItems.get(position).getTotalAmount()));
        keys.add("Debited Amount");
        values.add(String.valueOf(host.reportItems.get(position).getDebitedAmount()));
        keys.add("User Balance");
        values.add(String.valueOf(host.reportItems.get(position).getUserBalance()));
        keys.add("Request From");
        values.add(String.valueOf(host.reportItems.get(position).getRequestFrom()));
        keys.add("IP");
        values.add(String.valueOf(host.reportItems.get(position).getIP()));

        // KeyValueAdapter is an inner class of the activity, so it is created through the activity
        // instance.
        listView.setAdapter(host.activity.new KeyValueAdapter(host.activity.context, R.layout.listviewrow, keys, values));
        builder.setView(dialog);
        AlertDialog alert = builder.create();
        // The listeners below are attached after show, which works because no click can be handled
        // before this method returns on the UI thread.
        alert.show();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the details dialog; the complaint form, if open, is a separate
                // dialog.
                alert.dismiss();
            }
        });
        compliantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    LayoutInflater layoutInflater = LayoutInflater.from(host.activity.context);
                    // A new form view and dialog are built on every press, so each press stacks a
                    // fresh complaint dialog over the details one.
                    View dialogView = layoutInflater.inflate(R.layout.compliant, null);

                    final TextInputEditText edit_text_rechargeid;
                    final TextInputEditText edit_text_message;
                    final MaterialButton buttonSubmit;
                    final MaterialButton buttonCancel;
                    final ProgressBar loader;

                    edit_text_rechargeid = dialogView.findViewById(R.id.edit_text_rechargeid);
                    edit_text_message = dialogView.findViewById(R.id.edit_text_message);
                    buttonSubmit = dialogView.findViewById(R.id.button_compliantsubmit);
                    buttonCancel = dialogView.findViewById(R.id.button_compliantcancel);
                    loader = dialogView.findViewById(R.id.loader_compliant);

                    // Prefills the recharge id with the row's ID text; the user can still edit it
                    // before submitting.
                    edit_text_rechargeid.setText(values.get(0).toString());

                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(host.activity.context);
                    builder.setTitle("Compliant Request");
                    builder.setView(dialogView);
                    // Not cancelable, so back presses and outside touches leave it open; the
                    // Cancel button closes it.
                    builder.setCancelable(false);
                    AlertDialog dialog;
                    dialog = builder.create();
                    dialog.show();

                    buttonSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The device id is read when Submit is pressed and sent along with the
                            // agent's id and key.
                            String androidId = Settings.Secure.getString(host.activity.getContentResolver(),
                                    Settings.Secure.ANDROID_ID);
                            // Trimmed text means input made only of spaces counts as empty.
                            final String rechargeId = TextInputHelper.getTrimmedText(edit_text_rechargeid);
                            final String message = TextInputHelper.getTrimmedText(edit_text_message);

                            // Both checks always run, so both fields can show their errors at
                            // once.
                            boolean hasError = false;
                            if (rechargeId.length() == 0) {
                                edit_text_rechargeid.setError("RechargeID Required");
                                hasError = true;
                            }

                            if(message.length() == 0){
                                edit_text_message.setError("Compliant Message Required");
                                hasError = true;
                            }

                            if (!hasError) {
                                // Hiding both buttons while the loader shows keeps the form from
                                // being submitted twice.
                                buttonSubmit.setVisibility(View.GONE);
                                buttonCancel.setVisibility(View.GONE);
                                loader.setVisibility(View.VISIBLE);
                                // The fourteen empty strings fill positional parameters ahead of
                                // rechargeId and message. Their count and order must match
                                // sendRequest.
                                ElectricityRechargeActivity.sendRequest(host.activity,
                                    host.activity.agentId, host.activity.agentKey, androidId,
                                    "","","","","","","",
                                    "","","","","","","",
                                        rechargeId, message, ElectricityRechargeActivity.complaintUrl
                                );
                            }
                        }
                    });

                    buttonCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses the complaint form only; the details dialog behind it
                            // stays open.
                            dialog.dismiss();
                        }
                    });
                } catch (Exception ex) {
                }
            }
        });
        // Toggle the expanded row
        if (host.selectedPosition != position) {
            // Worked example: with selectedPosition 3, clicking row 5 refreshes the list and
            // stores 5; clicking row 5 again stores -1.
            host.notifyDataSetChanged();
            host.selectedPosition = position;
        }else{
            // A second click on the row already at selectedPosition sets it to -1 instead of
            // keeping the position.
            host.selectedPosition = -1;
        }
    }
}
