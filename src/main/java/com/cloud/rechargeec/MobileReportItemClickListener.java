/*
 * Click handler for one row of the recharge report list. A click copies that row's fields into
 * parallel label and value lists and shows them in a details dialog. It also wires a complaint
 * button that opens a second form dialog, whose submit sends the complaint through
 * MobileRechargeActivity.sendConfirmation. The adapter and the row index are captured at
 * construction. The click ends by updating the adapter's selectedPosition and refreshing the list.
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
 * Opens a detail dialog for one recharge row, offers a complaint form from it, and toggles the
 * adapter's selected row.
 */
public class MobileReportItemClickListener implements View.OnClickListener {
    /**
     * Index into adapter.items, fixed at construction. Each read looks the row up again, so if the
     * list changes, the click shows whatever row now sits at this index.
     */
    public final Integer position;
    public final MobileRechargeActivity.RechargeReportAdapter adapter;

    public MobileReportItemClickListener(MobileRechargeActivity.RechargeReportAdapter adapter, Integer position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Both dialogs are built on the activity context reached through the adapter, so the
        // listener keeps no context of its own.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(adapter.activity.context);
        // Inflated with a null parent because the dialog supplies the window, so the root's own
        // layout params are not applied.
        View dialogView = LayoutInflater.from(adapter.activity.context).inflate(R.layout.reportdialoglistviewlayout, null);
        // Both buttons are found in the inflated details view before it is handed to the builder,
        // so the listeners set further down attach to the views the dialog actually shows.
        ImageButton closeButton = (ImageButton) dialogView.findViewById(R.id.button_close);
        MaterialButton compliantButton = (MaterialButton) dialogView.findViewById(R.id.button_compliant);
        // keys and values are parallel lists. Each key and value must be added together, or the
        // labels shift against the values.
        List<String> keys = new ArrayList<>();
        List<String> values = new ArrayList<>();
        keys.add("ID");
        // ID must stay first, because values.get(0) later pre-fills the complaint's recharge ID.
        values.add(String.valueOf(adapter.items.get(position).getID()));
        keys.add("SDate");
        // Each getter call looks the row up again with adapter.items.get(position). All
        // twenty-four reads hit the same row as long as the list is not changed during the click.
        values.add(adapter.items.get(position).getSDate());
        keys.add("STime");
        values.add(adapter.items.get(position).getSTime());
        keys.add("RDate");
        values.add(adapter.items.get(position).getRDate());
        keys.add("RTime");
        values.add(adapter.items.get(position).getRTime());
        keys.add("BalanceType");
        // The boolean flag is shown as DMR when true and MAIN otherwise.
        values.add(adapter.items.get(position).isDMR() ? "DMR" : "MAIN");
        keys.add("UserID");
        values.add(adapter.items.get(position).getUserID());
        keys.add("Operator Name");
        values.add(adapter.items.get(position).getOperatorName());
        keys.add("Circle Name");
        values.add(adapter.items.get(position).getCircleName());
        keys.add("Recharge Type");
        values.add(adapter.items.get(position).getRechargeType());
        keys.add("Mobile Number");
        values.add(adapter.items.get(position).getMobileNumber());
        keys.add("Amount");
        // Values that are not strings go through String.valueOf, which also renders a null object
        // as the text "null" rather than throwing.
        values.add(String.valueOf(adapter.items.get(position).getAmount()));
        keys.add("Status");
        values.add(adapter.items.get(position).getStatus());
        keys.add("Transaction ID");
        values.add(adapter.items.get(position).getOperatorTransactionID());
        keys.add("Discount Percentage");
        values.add(String.valueOf(adapter.items.get(position).getDP()));
        keys.add("Discount Amount");
        values.add(String.valueOf(adapter.items.get(position).getDA()));
        keys.add("Extra Discount");
        values.add(String.valueOf(adapter.items.get(position).getEDA()));
        keys.add("Total Discount");
        values.add(String.valueOf(adapter.items.get(position).getTDA()));
        keys.add("Extra Amount");
        values.add(String.valueOf(adapter.items.get(position).getExtraAmount()));
        keys.add("Total Amount");
        values.add(String.valueOf(adapter.items.get(position).getTotalAmount()));
        keys.add("Debited Amount");
        values.add(String.valueOf(adapter.items.get(position).getDebitedAmount()));
        keys.add("User Balance");
        values.add(String.valueOf(adapter.items.get(position).getUserBalance()));
        keys.add("Request From");
        // Request From and IP are wrapped in String.valueOf as well, so a null value shows up in
        // the dialog as the word null.
        values.add(String.valueOf(adapter.items.get(position).getRequestFrom()));
        keys.add("IP");
        values.add(String.valueOf(adapter.items.get(position).getIP()));

        ListView recordListView = (ListView) dialogView.findViewById(R.id.listView_RechargeDetails);
        // Rows come from the two lists by position, so both must have the same length.
        final MobileRechargeActivity.ListRowAdapter detailsAdapter = adapter.activity.new ListRowAdapter(adapter.activity.context, R.layout.listviewrow, keys, values);
        recordListView.setAdapter(detailsAdapter);
        dialogBuilder.setView(dialogView);
        // The details dialog uses the default cancelable setting, unlike the complaint dialog
        // below.
        AlertDialog dialog = dialogBuilder.create();
        // The dialog is shown before its button listeners are set. Taps are handled on the main
        // thread only after this method returns, so no tap can arrive before the listeners exist.
        dialog.show();
        // The anonymous listeners capture dialog, values and the input views as effectively final
        // locals, which is why none of them is reassigned after creation.
        closeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        compliantButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception while building the complaint dialog is swallowed. If it
                        // fails, the details dialog stays open and nothing else is shown.
                        try {
                            LayoutInflater inflater = LayoutInflater.from(adapter.activity.context);
                            // A new complaint layout is inflated on every tap, so reopening the
                            // form starts with an empty message field.
                            View layout = inflater.inflate(R.layout.compliant, null);
                            final TextInputEditText rechargeIDEditText = (TextInputEditText) layout.findViewById(R.id.edit_text_rechargeid);
                            final TextInputEditText messageEditText = (TextInputEditText) layout.findViewById(R.id.edit_text_message);
                            MaterialButton submitButton = (MaterialButton) layout.findViewById(R.id.button_compliantsubmit);
                            MaterialButton cancelButton = (MaterialButton) layout.findViewById(R.id.button_compliantcancel);
                            ProgressBar loader = (ProgressBar) layout.findViewById(R.id.loader_compliant);
                            // Pre-filled with the row's ID taken from the first value.
                            rechargeIDEditText.setText(values.get(0).toString());
                            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity.context);
                            builder.setTitle("Compliant Request");
                            builder.setView(layout);
                            // Back and outside taps cannot close the complaint dialog; only Cancel
                            // or the request path closes it.
                            builder.setCancelable(false);
                            // Built and shown on top of the details dialog, which stays open
                            // underneath.
                            AlertDialog mDialog = builder.create();
                            mDialog.show();
                            // Validation and sending run on every submit tap. A failed check
                            // leaves the dialog open with both buttons still visible, so the user
                            // can correct the field and submit again.
                            submitButton.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The device's ANDROID_ID is sent along with the
                                            // complaint.
                                            String a_id = Settings.Secure.getString(adapter.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                                            // Both values are read through
                                            // TextInputHelper.getTrimmedText and tested only by
                                            // length, so length 0 is the only empty case checked.
                                            String rechargeID = TextInputHelper.getTrimmedText(rechargeIDEditText);
                                            String message = TextInputHelper.getTrimmedText(messageEditText);
                                            // Both fields are checked before deciding, so each
                                            // empty field shows its own error at the same time.
                                            boolean isEmpty = false;
                                            if (rechargeID.length() == 0) {
                                                rechargeIDEditText.setError("RechargeID Required");
                                                isEmpty = true;
                                            }
                                            if (message.length() == 0) {
                                                messageEditText.setError("Compliant Message Required");
                                                isEmpty = true;
                                            }
                                            if (!isEmpty) {
                                                // Hiding both buttons and showing the loader
                                                // prevents a second submit while the request runs.
                                                submitButton.setVisibility(View.GONE);
                                                cancelButton.setVisibility(View.GONE);
                                                loader.setVisibility(View.VISIBLE);
                                                // The empty strings fill slots this complaint call
                                                // leaves unused. The dialog is passed along so the
                                                // request path can close it.
                                                MobileRechargeActivity.sendConfirmation(adapter.activity, adapter.activity.userId, adapter.activity.userName, a_id, "", "", "", "", "", "", "", rechargeID, message, MobileRechargeActivity.complaintUrl, mDialog);
                                            }
                                        }
                                    });
                            // Cancel only closes the complaint dialog; the details dialog stays
                            // open beneath it.
                            cancelButton.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mDialog.dismiss();
                                        }
                                    });
                        } catch (Exception ignored) {
                        }
                    }
                });
        // Refresh the list and toggle the selected row
        if (adapter.selectedPosition != position) {
            // Example: tapping row 3 while row 1 is selected sets selectedPosition to 3, and
            // tapping row 3 again sets it back to -1.
            adapter.notifyDataSetChanged();
            adapter.selectedPosition = position;
        } else {
            // Tapping the already selected row clears the selection to -1.
            adapter.selectedPosition = -1;
            adapter.notifyDataSetChanged();
        }
    }
}
