/*
 * Parses the JSON text the server returns for a money transfer call and updates
 * MoneyTransferActivity to match. A Status of SUCCESS leads to a branch picked by StatusType: a
 * confirmation dialog with optional PIN entry, a beneficiary name fill, a balance and report
 * refresh, a report list alone, or a complaint message. Any other Status shows its description as
 * an error. Views built here are stored in the activity's shared fields, and the confirm dialog's
 * listeners receive this object so they can reach its values. Whichever branch runs, the
 * activity's progress indicator is turned off and the passed dialog is closed last.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the server reply for a money transfer step. Status chooses success or failure, and
 * StatusType chooses which screen update runs.
 */
public class MoneyTransferRechargeResponseListener implements Response.Listener {

    /**
     * The activity whose views, fields and dialogs this listener fills; every branch writes into
     * it.
     */
    public final MoneyTransferActivity activity;

    /**
     * onResponse never reads the credential fields below; they travel with this object into the
     * PIN watcher and click listeners it creates.
     */
    public final String username;

    public final String password;

    public final String androidId;

    /**
     * These are also kept only for the objects built from this listener. The reply itself, not
     * rechargeType or mode, decides which branch runs.
     */
    public final String rechargeType;

    public final String mode;

    /**
     * May be null. If present, it is dismissed once the reply has been handled.
     */
    public final AlertDialog dialog;

    /**
     * Stores references only; nothing is sent or shown until onResponse is called.
     */
    public MoneyTransferRechargeResponseListener(MoneyTransferActivity activity, String username, String password, String androidId, String rechargeType, String mode, AlertDialog dialog) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.rechargeType = rechargeType;
        this.mode = mode;
        this.dialog = dialog;
    }

    /**
     * If Status, StatusDescription or StatusType is missing, getString throws. The outer catch
     * then shows the EX003 error.
     */
    @Override
    public void onResponse(Object response) {
        // The listener is raw, so the body arrives as Object and is cast to String, the form a
        // string request delivers.
        String res = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(res);
            // Key lookups are case-sensitive. All three keys are read before any branch, so a
            // reply that lacks any of them never reaches the screen updates.
            String Status = jsonObject.getString("Status");
            String StatusDescription = jsonObject.getString("StatusDescription");
            String StatusType = jsonObject.getString("StatusType");
            // Only the exact text SUCCESS counts. For example, success or Success falls to the
            // error branch below.
            if (Status.equals("SUCCESS")) {
                if (StatusType.equals("CONFIRM")) {
                    try {
                        // The confirmation dialog is filled from the values the server sends back,
                        // not from the fields held in this object.
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity.context);
                        // The layout is inflated with no parent; it is attached only when the
                        // builder sets it as the dialog's view.
                        View view = LayoutInflater.from(this.activity.context).inflate(R.layout.confirmmoneytransfer, null);
                        // These views are stored on the activity, replacing those of any earlier
                        // confirmation dialog.
                        activity.titleLabel = (TextView) view.findViewById(R.id.textView_ConfirmMoneyTransfer_MobileNumberV);
                        activity.subtitleLabel = (TextView) view.findViewById(R.id.textView_ConfirmMoneyTransfer_AccountNumberV);
                        activity.balanceLabel = (TextView) view.findViewById(R.id.textView_ConfirmMoneyTransfer_BankNameV);
                        activity.statusLabel = (TextView) view.findViewById(R.id.textView_ConfirmMoneyTransfer_IFSCV);
                        activity.amountLabel = (TextView) view.findViewById(R.id.textView_ConfirmMoneyTransfer_NameV);
                        activity.messageLabel = (TextView) view.findViewById(R.id.textView_ConfirmMoneyTransfer_AmountV);
                        activity.spareInput = (TextInputEditText) view.findViewById(R.id.textInputEditText_ConfirmMoneyTransfer_PinNumber);
                        activity.spareInputLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_ConfirmMoneyTransfer_PinNumber);
                        activity.spareButtonOne = (MaterialButton) view.findViewById(R.id.button_ConfirmMoneyTransfer_Submit);
                        activity.spareButtonTwo = (MaterialButton) view.findViewById(R.id.button_ConfirmMoneyTransfer_Cancel);
                        // The pairing follows the view ids and JSON keys, not the activity field
                        // names. The view with the MobileNumber id shows CustomerMobileNumber, and
                        // the AccountNumber view shows MobileNumber. Any missing key here throws
                        // and shows EX001.
                        activity.subtitleLabel.setText(jsonObject.getString("MobileNumber"));
                        activity.titleLabel.setText(jsonObject.getString("CustomerMobileNumber"));
                        activity.balanceLabel.setText(jsonObject.getString("BankName"));
                        activity.statusLabel.setText(jsonObject.getString("IFSC"));
                        activity.amountLabel.setText(jsonObject.getString("BeneficiaryName"));
                        activity.messageLabel.setText(jsonObject.getString("Amount"));
                        // A missing APIBID or PinRequired key aborts the whole dialog and shows
                        // EX001.
                        activity.selectedBeneficiaryAccount = jsonObject.getString("APIBID");
                        // getBoolean also accepts the strings true and false; any other value
                        // throws and shows EX001.
                        boolean pinRequired = jsonObject.getBoolean("PinRequired");
                        // The PIN field is cleared either way. It is shown and focused only when
                        // the server asks for a PIN.
                        if (pinRequired) {
                            activity.spareInput.setText("");
                            activity.spareInputLayout.setVisibility(View.VISIBLE);
                            activity.spareInput.setFocusable(true);
                            activity.spareInput.setFocusableInTouchMode(true);
                            activity.spareInput.requestFocus();
                        } else {
                            activity.spareInput.setText("");
                            activity.spareInputLayout.setVisibility(View.GONE);
                        }
                        try {
                            // The watcher goes on a freshly inflated field, so watchers do not
                            // pile up across dialogs. A failure here is ignored and the dialog
                            // still opens.
                            activity.spareInput.addTextChangedListener(new MoneyTransferPinTextWatcher(this));
                        } catch (Exception ex) {
                        }
                        builder2.setView(view);
                        // Pressing back or tapping outside does not close this dialog.
                        builder2.setCancelable(false);
                        final AlertDialog alertDialog2 = builder2.create();
                        alertDialog2.show();
                        // Listeners are attached after show(), and each one is given this dialog
                        // instance.
                        activity.spareButtonOne.setOnClickListener(new PinConfirmClickListener(this, alertDialog2));
                        activity.spareButtonTwo.setOnClickListener(new DialogDismissClickListener(this, alertDialog2));
                    } catch (Exception ex) {
                        MoneyTransferActivity.showResponseDialog(activity, "ERROR", "Error Occured EX001", true);
                    }
                } else if (StatusType.equals("GETBENEFICIARYNAME")) {
                    // This branch has no inner try, so a missing BeneficiaryName reaches the outer
                    // catch and shows EX003. Otherwise focus then moves to the amount field.
                    activity.beneficiaryNameInput.setText(jsonObject.getString("BeneficiaryName"));
                    activity.amountInput.setFocusable(true);
                    activity.amountInput.setFocusableInTouchMode(true);
                    activity.amountInput.requestFocus();
                } else if (StatusType.equals("RECHARGE")) {
                    try {
                        // Both balances are parsed before either is stored. So a missing
                        // DMRBalance leaves both application values unchanged.
                        Double newBalance = jsonObject.getDouble("Balance");
                        Double dmrBalance = jsonObject.getDouble("DMRBalance");
                        // The cast requires the application object to be a MyCloudValues. A failed
                        // cast is swallowed, the same way a missing balance is.
                        MyCloudValues app = (MyCloudValues) activity.getApplication();
                        // Stored as text. For example, 1250.5 becomes "1250.5" and 100.0 becomes
                        // "100.0".
                        app.balance = String.valueOf(newBalance);
                        app.dmrBalance = String.valueOf(dmrBalance);
                    } catch (Exception ex) {
                    }
                    // Shown even if the balance update above failed.
                    MoneyTransferActivity.showResponseDialog(activity, "RECHARGE RESPONSE", StatusDescription, false);
                    try {
                        // A missing or malformed RechargesList leaves the report list as it was
                        // and shows no message.
                        JSONArray rechargeArray = jsonObject.getJSONArray("RechargesList");
                        Gson gson = new Gson();
                        // The list is raw. Its element type comes from RechargeReportListTypeToken
                        // here, while the RECHARGELIST branch uses RechargeReportListTypeTokenAlt.
                        List rechargeList = gson.fromJson(rechargeArray.toString(), new RechargeReportListTypeToken().getType());
                        // The adapter is an inner class of the activity, so it is created through
                        // the activity instance. A new adapter and layout manager replace the old
                        // ones on every such reply.
                        MoneyTransferActivity.RechargeReportAdapter reportAdapter = activity.new RechargeReportAdapter(activity.context, rechargeList);
                        activity.reportRecyclerView.setHasFixedSize(true);
                        // Up to 20 off-screen row views are kept before being recycled.
                        activity.reportRecyclerView.setItemViewCacheSize(20);
                        activity.reportRecyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                        activity.reportRecyclerView.setAdapter(reportAdapter);
                    } catch (Exception ex) {
                    }
                } else if (StatusType.equals("RECHARGELIST")) {
                    try {
                        JSONArray rechargeArray = jsonObject.getJSONArray("RechargesList");
                        Gson gson = new Gson();
                        // Unlike the RECHARGE branch, a failure here reports EX002.
                        List rechargeList = gson.fromJson(rechargeArray.toString(), new RechargeReportListTypeTokenAlt().getType());
                        // This is the same adapter setup as the RECHARGE branch, but no balance is
                        // updated and no response dialog appears on success.
                        MoneyTransferActivity.RechargeReportAdapter reportAdapter = activity.new RechargeReportAdapter(activity.context, rechargeList);
                        activity.reportRecyclerView.setHasFixedSize(true);
                        activity.reportRecyclerView.setItemViewCacheSize(20);
                        activity.reportRecyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                        activity.reportRecyclerView.setAdapter(reportAdapter);
                    } catch (Exception ex) {
                        MoneyTransferActivity.showResponseDialog(activity, "ERROR", "Error Occured EX002", true);
                    }
                }else if (StatusType.equals("COMPLIANT")) {
                    // COMPLIANT only shows the description. A StatusType not listed in this chain
                    // changes nothing on screen.
                    MoneyTransferActivity.showResponseDialog(activity, "COMPLIANT RESPONSE", StatusDescription, false);
                }
            } else {
                // A non-SUCCESS reply shows the server's description, flagged as an error.
                MoneyTransferActivity.showResponseDialog(activity, "RECHARGE RESPONSE", StatusDescription, true);
            }
        } catch (Exception ex) {
            // The exception text and the tag are joined with no space between them. For example, a
            // message X gives "XError Occured EX003".
            MoneyTransferActivity.showResponseDialog(activity, "ERROR", ex.getMessage().toString()+"Error Occured EX003", true);
        }
        // Placed after the try, so progress is cleared and the originating dialog closed whichever
        // branch ran.
        activity.showProgress(false);
        try {
            // Dismiss failures are ignored so they cannot escape the handler.
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
