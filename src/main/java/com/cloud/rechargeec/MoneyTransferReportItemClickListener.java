/*
 * Builds a details dialog for one row of the recharge report when that row's view is clicked. Each
 * field of the row becomes a label and a text value in two parallel lists, which ListRowAdapter
 * shows in a ListView. The dialog's complaint button opens a second, non-cancelable form prefilled
 * with the recharge id. A valid submit hides the form's buttons and hands the form dialog to
 * submitTransfer along with the agent's stored credentials. After the dialog opens, the click also
 * updates the adapter's selected row.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

/**
 * Opens a details dialog for one recharge row. The dialog also offers a complaint form that
 * submits through MoneyTransferActivity.submitTransfer.
 */
public class MoneyTransferReportItemClickListener implements View.OnClickListener {

    /**
     * The report adapter; it supplies the row list, the owning activity and the selection state.
     */
    private final MoneyTransferActivity.RechargeReportAdapter holder;
    /**
     * Index into holder.rechargeList. It must still be valid when the click arrives.
     */
    private final Integer position;

    /**
     * One listener is made per row position, and nothing is read until the click.
     */
    public MoneyTransferReportItemClickListener(MoneyTransferActivity.RechargeReportAdapter holder, Integer position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // All views come from a newly inflated layout, so each click gets its own dialog and its
        // own lists.
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.activity.context);
        // This layout holds the close and complaint buttons and the detail ListView looked up
        // below.
        View view = LayoutInflater.from(holder.activity.context).inflate(R.layout.reportdialoglistviewlayout, null);
        ImageButton button_close = view.findViewById(R.id.button_close);
        Button button_compliant = view.findViewById(R.id.button_compliant);
        // keys and values are parallel lists. Each row must be added to both at the same index, or
        // labels and values go out of step.
        ArrayList<String> keys = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();

        // ID must stay first, because the complaint form reads values.get(0) as the recharge id.
        keys.add("ID");
        // getID goes through String.valueOf. The text getters after it are added as returned, so a
        // null result is stored as null rather than as text.
        values.add(String.valueOf(holder.rechargeList.get(position).getID()));
        keys.add("SDate");
        values.add(holder.rechargeList.get(position).getSDate());
        keys.add("STime");
        values.add(holder.rechargeList.get(position).getSTime());
        keys.add("RDate");
        values.add(holder.rechargeList.get(position).getRDate());
        keys.add("RTime");
        values.add(holder.rechargeList.get(position).getRTime());
        keys.add("BalanceType");
        // The label is "DMR" when isDMR() is true and "MAIN" otherwise.
        values.add(holder.rechargeList.get(position).isDMR() ? "DMR" : "MAIN");
        keys.add("UserID");
        values.add(holder.rechargeList.get(position).getUserID());
        keys.add("Operator Name");
        values.add(holder.rechargeList.get(position).getOperatorName());
        keys.add("Circle Name");
        values.add(holder.rechargeList.get(position).getCircleName());
        keys.add("Recharge Type");
        values.add(holder.rechargeList.get(position).getRechargeType());
        keys.add("Mobile Number");
        values.add(holder.rechargeList.get(position).getMobileNumber());
        keys.add("Amount");
        // Numeric fields go through String.valueOf. For object-typed getters a null value displays
        // as "null".
        values.add(String.valueOf(holder.rechargeList.get(position).getAmount()));
        keys.add("Status");
        values.add(holder.rechargeList.get(position).getStatus());
        keys.add("Transaction ID");
        values.add(holder.rechargeList.get(position).getOperatorTransactionID());
        keys.add("Discount Percentage");
        values.add(String.valueOf(holder.rechargeList.get(position).getDP()));
        keys.add("Discount Amount");
        values.add(String.valueOf(holder.rechargeList.get(position).getDA()));
        keys.add("Extra Discount");
        values.add(String.valueOf(holder.rechargeList.get(position).getEDA()));
        keys.add("Total Discount");
        values.add(String.valueOf(holder.rechargeList.get(position).getTDA()));
        keys.add("Extra Amount");
        values.add(String.valueOf(holder.rechargeList.get(position).getExtraAmount()));
        keys.add("Total Amount");
        values.add(String.valueOf(holder.rechargeList.get(position).getTotalAmount()));
        keys.add("Debited Amount");
        values.add(String.valueOf(holder.rechargeList.get(position).getDebitedAmount()));
        keys.add("User Balance");
        values.add(String.valueOf(holder.rechargeList.get(position).getUserBalance()));
        keys.add("Request From");
        values.add(String.valueOf(holder.rechargeList.get(position).getRequestFrom()));
        keys.add("IP");
        values.add(String.valueOf(holder.rechargeList.get(position).getIP()));

        // The ListView shows one row per key, in the order the keys were added above.
        ListView listView_RechargeDetails = (ListView) view.findViewById(R.id.listView_RechargeDetails);
        // ListRowAdapter receives both lists and the row layout. It is an inner class of the
        // activity, so it is created through the activity.
        ArrayAdapter<String> arrayAdapter = holder.activity.new ListRowAdapter(holder.activity.context, R.layout.listviewrow, keys, values);
        listView_RechargeDetails.setAdapter(arrayAdapter);
        builder.setView(view);
        // There is no setCancelable call here. So, unlike the complaint form, this dialog closes
        // on back or an outside tap as well as on the close button.
        final AlertDialog dialog = builder.create();
        // The buttons get their listeners after show(). Clicks are delivered on the UI thread only
        // after this method returns, so none can be missed.
        dialog.show();
        // The dialog is final so the anonymous listeners can capture it.
        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the details dialog; the selection state is left as it is set below.
                dialog.dismiss();
            }
        });
        // Registered once per details dialog. Each press builds a separate form dialog, so
        // repeated presses stack one form on another.
        button_compliant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each click inflates a fresh layout, so every complaint dialog has its own
                    // empty message field.
                    View inf = LayoutInflater.from(holder.activity.context).inflate(R.layout.compliant, null);
                    // The id field can be edited after the prefill. Submit reads the field, not
                    // values.get(0), so an edited id is the one that gets sent.
                    final TextInputEditText edit_text_rechargeid = inf.findViewById(R.id.edit_text_rechargeid);
                    final TextInputEditText edit_text_message = inf.findViewById(R.id.edit_text_message);
                    final MaterialButton button_compliantsubmit = inf.findViewById(R.id.button_compliantsubmit);
                    final MaterialButton button_compliantcancel = inf.findViewById(R.id.button_compliantcancel);
                    // The loader takes the place of the buttons once a submit starts.
                    final ProgressBar loader_compliant = inf.findViewById(R.id.loader_compliant);

                    // Prefills the recharge id from the first detail value, the ID row.
                    edit_text_rechargeid.setText(values.get(0).toString());
                    AlertDialog.Builder ad = new AlertDialog.Builder(holder.activity.context);
                    ad.setTitle("Compliant Request");
                    ad.setView(inf);
                    // Back and outside taps do not close this dialog. Only the cancel button, or
                    // code holding compliantSubmitDialog, can.
                    ad.setCancelable(false);
                    final AlertDialog compliantSubmitDialog = ad.create();
                    // The form opens over the details dialog, which stays shown behind it.
                    compliantSubmitDialog.show();

                    button_compliantsubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The device id is read at submit time and sent along with the agent
                            // credentials.
                            String androidid = Settings.Secure.getString(holder.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                            String edit_text_rechargeidTxt = TextInputHelper.getTrimmedText(edit_text_rechargeid);
                            // Both texts come from TextInputHelper.getTrimmedText. A zero-length
                            // result is what counts as missing.
                            String edit_text_messageTxt = TextInputHelper.getTrimmedText(edit_text_message);


                            boolean hasError = false;

                            // Both fields are checked before deciding, so both errors can show at
                            // once.
                            if (edit_text_rechargeidTxt.length() == 0) {
                                hasError = true;
                                edit_text_rechargeid.setError("RechargeID Required");
                            }

                            if (edit_text_messageTxt.length() == 0) {
                                hasError = true;
                                edit_text_message.setError("Compliant Message Required");
                            }

                            // Nothing is sent while either field is empty; the form stays open
                            // showing its error messages.
                            if (!hasError) {
                                // Hiding both buttons while loading blocks a second submit or
                                // cancel. Nothing here restores them.
                                button_compliantsubmit.setVisibility(View.GONE);
                                button_compliantcancel.setVisibility(View.GONE);
                                loader_compliant.setVisibility(View.VISIBLE);
                                // The empty strings fill parameters a complaint does not use. The
                                // dialog is handed over with the request.
                                MoneyTransferActivity.submitTransfer(holder.activity, holder.activity.agentId, holder.activity.agentPin, androidid, "RECHARGE", "", "", "", "", "", "", "", "", "", edit_text_rechargeidTxt, edit_text_messageTxt, MoneyTransferActivity.compliantUrl, compliantSubmitDialog);
                            }
                        }
                    });

                    button_compliantcancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel closes the form without sending anything, and the details
                            // dialog under it stays open.
                            compliantSubmitDialog.dismiss();
                        }
                    });

                } catch (Exception ex) {

                }
            }
        });
        // Toggle: clicking a new row refreshes the list and selects it. Clicking the selected row
        // again sets -1 without a refresh.
        if (holder.selectedPosition != this.position) {
            // notifyDataSetChanged only schedules a rebind, which runs after this method returns,
            // so the rows are drawn with the selectedPosition set on the next line.
            holder.notifyDataSetChanged();
            holder.selectedPosition = position;
        } else {
            holder.selectedPosition = -1;
        }
    }
}
