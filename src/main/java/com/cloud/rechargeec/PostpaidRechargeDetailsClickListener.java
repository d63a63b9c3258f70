/*
 * Click handler for one row of the postpaid recharge report list. A click builds a details dialog
 * that lists the clicked item's labelled fields through the activity's KeyValueAdapter, and
 * toggles which row the adapter marks as selected. The dialog's complaint button opens a second,
 * non-cancelable dialog prefilled with the recharge ID. Its submit button requires both inputs to
 * be non-empty, swaps the buttons for a loader, and passes the ID and message to
 * PostpaidRechargeActivity.submitRequest with the complaint URL.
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

public class PostpaidRechargeDetailsClickListener implements View.OnClickListener {
    /**
     * The adapter whose items, selectedIndex and activity this listener reads; the same adapter's
     * selection is updated on each click.
     */
    public final PostpaidRechargeActivity.RechargeReportAdapter owner;
    /**
     * Index into owner.items, fixed at construction; it must still be a valid index when the click
     * happens, or get() throws.
     */
    public final Integer position;

    public PostpaidRechargeDetailsClickListener(PostpaidRechargeActivity.RechargeReportAdapter owner, Integer position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        AlertDialog.Builder _alertDialogBuilder = new AlertDialog.Builder(owner.activity.context);
        // Inflated with a null parent, so the root is not attached here; setView below places it
        // in the dialog.
        View _alertDialogLayout = LayoutInflater.from(owner.activity.context).inflate(R.layout.reportdialoglistviewlayout, null);

        ImageButton _closeDialogButton = _alertDialogLayout.findViewById(R.id.button_close);
        MaterialButton _complaintButton = _alertDialogLayout.findViewById(R.id.button_compliant);

        ListView _listView = _alertDialogLayout.findViewById(R.id.listView_RechargeDetails);

        ArrayList<String> _hintList = new ArrayList<>();
        ArrayList<String> _valueList = new ArrayList<>();

        // _hintList and _valueList are filled in step, so each label and its value share an index,
        // and the adapter pairs them by that index. ID is added first, which the complaint dialog
        // relies on below.
        _hintList.add("ID"); _valueList.add(String.valueOf(owner.items.get(position).getID()));
        _hintList.add("SDate"); _valueList.add(owner.items.get(position).getSDate());
        _hintList.add("STime"); _valueList.add(owner.items.get(position).getSTime());
        _hintList.add("RDate"); _valueList.add(owner.items.get(position).getRDate());
        _hintList.add("RTime"); _valueList.add(owner.items.get(position).getRTime());

        // The boolean isDMR() is shown as DMR or MAIN rather than true or false.
        _hintList.add("BalanceType"); _valueList.add(owner.items.get(position).isDMR() ? "DMR" : "MAIN");
        _hintList.add("UserID"); _valueList.add(owner.items.get(position).getUserID());
        _hintList.add("Operator Name"); _valueList.add(owner.items.get(position).getOperatorName());
        // Labels differ from getter names here: getMobileNumber() appears as Consumer Number, and
        // getField2() to getField7() below appear under the customer name and bill labels.
        _hintList.add("Consumer Number"); _valueList.add(owner.items.get(position).getMobileNumber());
        _hintList.add("Customer Mobile Number"); _valueList.add(owner.items.get(position).getCustomerMobileNumber());

        _hintList.add("Amount"); _valueList.add(String.valueOf(owner.items.get(position).getAmount()));
        _hintList.add("Status"); _valueList.add(owner.items.get(position).getStatus());
        _hintList.add("Transaction ID"); _valueList.add(owner.items.get(position).getOperatorTransactionID());
        _hintList.add("Customer Name"); _valueList.add(owner.items.get(position).getField2());

        _hintList.add("Bill Number"); _valueList.add(owner.items.get(position).getField3());
        _hintList.add("Bill Date"); _valueList.add(owner.items.get(position).getField4());
        _hintList.add("Bill Period"); _valueList.add(owner.items.get(position).getField5());
        _hintList.add("Due Date"); _valueList.add(owner.items.get(position).getField6());
        _hintList.add("Due Amount"); _valueList.add(owner.items.get(position).getField7());

        // Numeric values are turned into text with String.valueOf before they go into the value
        // list.
        _hintList.add("Discount Percentage"); _valueList.add(String.valueOf(owner.items.get(position).getDP()));
        _hintList.add("Discount Amount"); _valueList.add(String.valueOf(owner.items.get(position).getDA()));
        _hintList.add("Extra Discount"); _valueList.add(String.valueOf(owner.items.get(position).getEDA()));
        _hintList.add("Total Discount"); _valueList.add(String.valueOf(owner.items.get(position).getTDA()));
        _hintList.add("Extra Amount"); _valueList.add(String.valueOf(owner.items.get(position).getExtraAmount()));

        _hintList.add("Total Amount"); _valueList.add(String.valueOf(owner.items.get(position).getTotalAmount()));
        _hintList.add("Debited Amount"); _valueList.add(String.valueOf(owner.items.get(position).getDebitedAmount()));
        _hintList.add("User Balance"); _valueList.add(String.valueOf(owner.items.get(position).getUserBalance()));

        _hintList.add("Request From"); _valueList.add(String.valueOf(owner.items.get(position).getRequestFrom()));
        _hintList.add("IP"); _valueList.add(String.valueOf(owner.items.get(position).getIP()));

        // KeyValueAdapter is an inner class of PostpaidRechargeActivity, so it is created through
        // the activity instance with owner.activity.new.
        PostpaidRechargeActivity.KeyValueAdapter _detailsAdapter = owner.activity.
                new KeyValueAdapter(owner.activity.context, R.layout.listviewrow, _hintList, _valueList);
        _listView.setAdapter(_detailsAdapter);

        _alertDialogBuilder.setView(_alertDialogLayout);

        AlertDialog _alertDialog = _alertDialogBuilder.create();
        // Clicks are handled on the UI thread after this onClick returns, so listeners attached
        // after show() still catch every press.
        _alertDialog.show();

        _closeDialogButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                _alertDialog.dismiss();
            }
        });

        _complaintButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Each press of the complaint button inflates a new layout and builds a new
                    // dialog; the details dialog is not dismissed and stays open beneath it.
                    View complaintDialogLayout = LayoutInflater.from(owner.activity.context).inflate(R.layout.compliant, null);

                    TextInputEditText rechargeIdInput = complaintDialogLayout.findViewById(R.id.edit_text_rechargeid);
                    TextInputEditText messageInput = complaintDialogLayout.findViewById(R.id.edit_text_message);

                    MaterialButton submitButton = complaintDialogLayout.findViewById(R.id.button_compliantsubmit);
                    MaterialButton cancelButton = complaintDialogLayout.findViewById(R.id.button_compliantcancel);
                    ProgressBar compliantLoader = complaintDialogLayout.findViewById(R.id.loader_compliant);

                    // Index 0 of _valueList is the ID added first above, so the recharge ID field
                    // starts filled in; the user can still edit it.
                    rechargeIdInput.setText(_valueList.get(0).toString());

                    AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity.context);
                    builder.setTitle("Compliant Request");
                    builder.setView(complaintDialogLayout);
                    // Back presses and outside taps do not close this dialog, so the cancel button
                    // is how the user leaves it.
                    builder.setCancelable(false);

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    submitButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The Android ID is read at submit time and sent with the customer ID
                            // and key stored on the activity.
                            String _androidId = Settings.Secure.getString(owner.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                            String _rechargeId = TextInputHelper.getTrimmedText(rechargeIdInput);
                            String _complaintMessage = TextInputHelper.getTrimmedText(messageInput);

                            boolean _hasError = false;

                            // Both inputs are checked before deciding, so an empty ID and an empty
                            // message each get their own error marker from one press.
                            if(_rechargeId.length() == 0) {
                                rechargeIdInput.setError("RechargeID Required");
                                _hasError = true;
                            }
                            if(_complaintMessage.length() == 0) {
                                messageInput.setError("Compliant Message Required");
                                _hasError = true;
                            }

                            if(!_hasError) {
                                // Hiding both buttons stops a second submit while the loader
                                // shows; this dialog itself is not dismissed here.
                                submitButton.setVisibility(View.GONE);
                                cancelButton.setVisibility(View.GONE);
                                compliantLoader.setVisibility(View.VISIBLE);

                                // Apart from the credentials and Android ID, only the recharge ID,
                                // the complaint message and the complaint URL carry values; every
                                // other positional argument is an empty string.
                                PostpaidRechargeActivity.submitRequest(owner.activity, owner.activity.customerId, owner.activity.customerKey, _androidId, "", "", "", "", "", "", "", "", "", "", "", "", "", "", _rechargeId, _complaintMessage, PostpaidRechargeActivity.complaintUrl);
                            }
                        }
                    });

                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                }
            }
        });

        // Tapping a different row calls owner.notifyDataSetChanged() and selects that row. Tapping
        // the selected row again resets selectedIndex to -1.
        if(owner.selectedIndex != position) {
            owner.notifyDataSetChanged();
            owner.selectedIndex = position;
        } else {
            owner.selectedIndex = -1;
        }
    }
}
