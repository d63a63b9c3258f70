/*
 * Row click handler for DTHRechargeActivity's report list. It reads the clicked entry from the
 * adapter's items, shows its fields as label and value pairs in a details dialog built on the
 * activity's context, and wires that dialog's close and complaint buttons. The complaint button
 * opens a non-cancelable form prefilled with the entry's ID; a valid submit hides the form's
 * buttons, shows its loader and passes the id, message and form dialog to the static
 * DTHRechargeActivity.sendRechargeRequest with the complaint URL. Each click also updates the
 * adapter's selected row.
 */
package com.cloud.rechargeec;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class ReportItemClickListener implements View.OnClickListener{
    /**
     * Index into adapter.items as the list stood when this listener was made; it must still be in
     * range when clicked, or get(position) throws.
     */
    public final Integer position;
    /**
     * Supplies the rows, the selection state and the owning activity used for context, login
     * values and the request.
     */
    public final DTHRechargeActivity.ReportAdapter adapter;

    public ReportItemClickListener(DTHRechargeActivity.ReportAdapter adapter, Integer pos) {
        this.adapter = adapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // Both dialogs here are built on adapter.activity.context rather than on the activity
        // object.
        final AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity.context);

//        get the alert dialog layout
        LayoutInflater inflater = LayoutInflater.from(adapter.activity.context);
        // Inflated with a null parent; the builder's setView below attaches it to the dialog.
        View convertView = (View) inflater.inflate(R.layout.reportdialoglistviewlayout, null);
//        initialize variables to access the views of the layout
        ImageButton buttonClose = convertView.findViewById(R.id.button_close);
        Button buttonComplaint = convertView.findViewById(R.id.button_compliant);



//                create list of titles and values of details
        ArrayList<String> details = new ArrayList<>();
        // Labels go in details and values in detailsContent at the same index; index 0 is the ID
        // that the complaint form copies.
        ArrayList<String> detailsContent = new ArrayList<>();
        details.add("ID");
        // Each row re-reads items at position, so every value comes from the same entry while the
        // list stays unchanged during this method.
        detailsContent.add(String.valueOf(adapter.items.get(position).getID()));
        details.add("SDate");
        detailsContent.add(adapter.items.get(position).getSDate());
        details.add("STime");
        detailsContent.add(adapter.items.get(position).getSTime());
        details.add("RDate");
        detailsContent.add(adapter.items.get(position).getRDate());
        details.add("RTime");
        detailsContent.add(adapter.items.get(position).getRTime());
        details.add("BalanceType");
        // isDMR true shows DMR as the balance type, false shows MAIN.
        detailsContent.add(adapter.items.get(position).isDMR() ? "DMR" : "MAIN");
        details.add("UserID");
        detailsContent.add(adapter.items.get(position).getUserID());
        details.add("Operator Name");
        detailsContent.add(adapter.items.get(position).getOperatorName());
        // The mobile number field is labelled Subscriber Number here, and no circle or recharge
        // type rows are added.
        details.add("Subscriber Number");
        detailsContent.add(adapter.items.get(position).getMobileNumber());
        details.add("Amount");
        // Non-string fields pass through String.valueOf so every value is a string for the column
        // adapter.
        detailsContent.add(String.valueOf(adapter.items.get(position).getAmount()));
        details.add("Status");
        detailsContent.add(adapter.items.get(position).getStatus());
        details.add("Transaction ID");
        detailsContent.add(adapter.items.get(position).getOperatorTransactionID());
        details.add("Discount Percentage");
        detailsContent.add(String.valueOf(adapter.items.get(position).getDP()));
        details.add("Discount Amount");
        detailsContent.add(String.valueOf(adapter.items.get(position).getDA()));
        details.add("Extra Discount");
        detailsContent.add(String.valueOf(adapter.items.get(position).getEDA()));
        details.add("Total Discount");
        detailsContent.add(String.valueOf(adapter.items.get(position).getTDA()));
        details.add("Extra Amount");
        detailsContent.add(String.valueOf(adapter.items.get(position).getExtraAmount()));
        details.add("Total Amount");
        detailsContent.add(String.valueOf(adapter.items.get(position).getTotalAmount()));
        details.add("Debited Amount");
        detailsContent.add(String.valueOf(adapter.items.get(position).getDebitedAmount()));
        details.add("User Balance");
        detailsContent.add(String.valueOf(adapter.items.get(position).getUserBalance()));
        details.add("Request From");
        detailsContent.add(String.valueOf(adapter.items.get(position).getRequestFrom()));
        details.add("IP");
        detailsContent.add(String.valueOf(adapter.items.get(position).getIP()));


//                set the details to list view
        ListView listView = convertView.findViewById(R.id.listView_RechargeDetails);
        // ColumnAdapter is an inner class of DTHRechargeActivity, so it is created through the
        // activity instance with the listviewrow layout and both lists.
        DTHRechargeActivity.ColumnAdapter detailsAdapter = adapter.activity.new ColumnAdapter(adapter.activity.context, R.layout.listviewrow, details, detailsContent);
        listView.setAdapter(detailsAdapter);

//                set the alert dialog to the builder and then create and show the popup
        builder.setView(convertView);
        // Shown before the button listeners are set; taps arrive later on the UI thread, after
        // they are attached.
        final AlertDialog dialog = builder.create();
        dialog.show();

//                click listener for close button
        buttonClose.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // Closes the details dialog only; an opened
                                               // complaint form has its own cancel button.
                                               dialog.dismiss();
                                           }
                                       }
        );
        // Opens the complaint form above the still-open details dialog.
        buttonComplaint.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   // An exception while building or showing the form is
                                                   // caught and dropped, so the tap then shows nothing.
                                                   try {
                                                       View complaintLayout = LayoutInflater.from(adapter.activity.context).inflate(R.layout.compliant, null);
                                                       TextInputEditText editTextComplaintRechargeId = complaintLayout.findViewById(R.id.edit_text_rechargeid);
                                                       TextInputEditText editTextComplaintMessage = complaintLayout.findViewById(R.id.edit_text_message);
                                                       MaterialButton buttonComplaintSubmit = complaintLayout.findViewById(R.id.button_compliantsubmit);
                                                       MaterialButton buttonComplaintCancel = complaintLayout.findViewById(R.id.button_compliantcancel);
                                                       ProgressBar loaderComplaint = complaintLayout.findViewById(R.id.loader_compliant);
                                                       // Prefilled from detailsContent index 0, the ID row;
                                                       // the field stays editable.
                                                       editTextComplaintRechargeId.setText(detailsContent.get(0).toString());
                                                       AlertDialog.Builder complaintDialogBuilder = new AlertDialog.Builder(adapter.activity.context);
                                                       complaintDialogBuilder.setTitle("Compliant Request");
                                                       complaintDialogBuilder.setView(complaintLayout);
                                                       // Back and outside taps cannot close the form; the
                                                       // cancel button or code holding complaintDialog
                                                       // must.
                                                       complaintDialogBuilder.setCancelable(false);

                                                       final AlertDialog complaintDialog = complaintDialogBuilder.create();
                                                       complaintDialog.show();

                                                       buttonComplaintSubmit.setOnClickListener(new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View v) {
                                                               //get the android id of the device
                                                               @SuppressLint("HardwareIds") final String androidId = Settings.Secure.getString(adapter.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                                                               // Trimmed input means a message of only spaces fails
                                                               // the empty check below.
                                                               final String rechargeIdText = TextInputHelper.getTrimmedText(editTextComplaintRechargeId);
                                                               final String compliantMessage = TextInputHelper.getTrimmedText(editTextComplaintMessage);

                                                               // Both checks run before deciding, so a blank id and
                                                               // a blank message are flagged in the same tap.
                                                               boolean error = false;

                                                               if (rechargeIdText.length() == 0) {
                                                                   editTextComplaintRechargeId.setError("RechargeID Required");
                                                                   error = true;
                                                               }

                                                               if (compliantMessage.length() == 0) {
                                                                   editTextComplaintMessage.setError("Compliant Message Required");
                                                                   error = true;
                                                               }

                                                               if (!error) {
                                                                   // Hiding both buttons and showing the loader stops
                                                                   // repeat submits and cancel while the request is
                                                                   // out.
                                                                   buttonComplaintSubmit.setVisibility(View.GONE);
                                                                   buttonComplaintCancel.setVisibility(View.GONE);
                                                                   loaderComplaint.setVisibility(View.VISIBLE);
                                                                   // Passes the activity's userId and authToken, the
                                                                   // device id, seven empty strings, then the recharge
                                                                   // id, message, compliantUrl and the open form
                                                                   // dialog.
                                                                   DTHRechargeActivity.sendRechargeRequest(adapter.activity, adapter.activity.userId, adapter.activity.authToken, androidId, "", "", "", "", "", "", "", rechargeIdText, compliantMessage, DTHRechargeActivity.compliantUrl, complaintDialog);
                                                               }
                                                           }
                                                       });

                                                       buttonComplaintCancel.setOnClickListener(new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View v) {
                                                               // Cancel only dismisses; nothing is sent.
                                                               complaintDialog.dismiss();
                                                           }
                                                       });

                                                   } catch (Exception ex) {
                                                   }

                                               }
                                           }
        );

        // Clicking a new row selects it, and notifyDataSetChanged() runs before the new index is
        // stored. Clicking the selected row again clears the selection to -1.
        if (adapter.selectedPosition != position) {
            adapter.notifyDataSetChanged();
            adapter.selectedPosition = position;
        } else {
            // Example: with row 1 selected, tapping row 4 refreshes and stores 4; tapping row 4
            // again stores -1.
            adapter.selectedPosition = -1;
        }
    }
}
