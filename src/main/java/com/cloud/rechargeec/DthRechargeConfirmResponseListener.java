/*
 * Parses a server reply for the DTH recharge screen and acts on it through the activity's public
 * fields and its static showResponseDialog. A RECHARGE reply updates the balances on the
 * MyCloudValues application object, then shows the result and the returned list. RECHARGELIST only
 * redraws the list, and COMPLIANT only shows a message. CONFIRM builds a PIN confirmation dialog
 * whose buttons get DthConfirmClickListener and DthCancelClickListener, each given this listener
 * and that dialog.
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

/**
 * The dialog passed in is dismissed after every response, whatever the outcome, once loading is
 * cleared.
 */
public class DthRechargeConfirmResponseListener implements Response.Listener {
    /**
     * The DTH screen whose views, adapter and loading state this listener changes.
     */
    public final DTHRechargeActivity activity;
    public final String username;
    public final String password;
    public final String androidId;
    /**
     * A dialog supplied by the caller and dismissed after each response; it is a different dialog
     * from the confirm dialog built for CONFIRM.
     */
    public final AlertDialog dialog;

    public DthRechargeConfirmResponseListener(DTHRechargeActivity activity, String username, String password, String androidId, AlertDialog dialog) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.dialog = dialog;
    }

    /**
     * Dispatches on StatusType after a SUCCESS Status. Missing Status fields or a body that is not
     * JSON end in EX003. Any other StatusType does nothing but clear loading.
     */
    @Override
    public void onResponse(Object response) {
        try {
            // The cast assumes a String body; any other type throws ClassCastException into the
            // outer catch.
            JSONObject obj = new JSONObject((String) response);
            String status = obj.getString("Status");
            String description = obj.getString("StatusDescription");
            String statusType = obj.getString("StatusType");
            // Any status other than SUCCESS goes to the final else, which shows the description as
            // an error under the RECHARGE RESPONSE title.
            if (status.equals("SUCCESS")){
                if (statusType.equals("RECHARGE")) {

                    try {
                        // Both values are read before either is stored, so if DMRBalance is
                        // missing neither field is updated.
                        Double balance = obj.getDouble("Balance");
                        Double dmrBalance = obj.getDouble("DMRBalance");

                        // The balances are kept on the Application object, cast here to
                        // MyCloudValues.
                        MyCloudValues app = (MyCloudValues) activity.getApplication();
                        // Stored as text: a balance of 250.5 becomes "250.5" in balance, and the
                        // DMR balance goes into dmrBalance.
                        app.balance = String.valueOf(balance);
                        app.dmrBalance = String.valueOf(dmrBalance);
                    } catch (Exception ex) {

                    }

                    // The result dialog is shown before the list is read.
                    DTHRechargeActivity.showResponseDialog(activity, "RECHARGE RESPONSE", description, false);

                    // Unlike RECHARGELIST, a missing or unreadable RechargesList here is ignored
                    // without a dialog.
                    try {
                        JSONArray jsonArray = obj.getJSONArray("RechargesList");
                        Gson converter = new Gson();
                        // Uses a different type token from the RECHARGELIST branch, though both
                        // results are assigned to List<RechargeReportItem>.
                        Type objectType = new DthRechargeReportTypeToken(this).getType();
                        List<RechargeReportItem> objList = converter.fromJson(jsonArray.toString(), objectType);

                        // A new adapter replaces the old one on every response. Up to 20
                        // off-screen rows are kept before being recycled.
                        final DTHRechargeActivity.ReportAdapter adapter = activity.new ReportAdapter(activity.context, objList);
                        // Fixed size tells RecyclerView that adapter changes do not alter the
                        // view's own size, so it can skip a full layout pass.
                        activity.reportRecyclerView.setHasFixedSize(true);
                        activity.reportRecyclerView.setItemViewCacheSize(20);
                        activity.reportRecyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                        activity.reportRecyclerView.setAdapter(adapter);
                    } catch (Exception ex) {

                    }

                } else if (statusType.equals("RECHARGELIST")) {

                    try {
                        // Any failure here gives EX002. If it happens before setAdapter, the list
                        // keeps its previous adapter.
                        JSONArray jsonArray = obj.getJSONArray("RechargesList");
                        Gson converter = new Gson();
                        Type objectType = new RechargeListTypeToken(this).getType();
                        List<RechargeReportItem> objList = converter.fromJson(jsonArray.toString(), objectType);

                        final DTHRechargeActivity.ReportAdapter adapter = activity.new ReportAdapter(activity.context, objList);
                        activity.reportRecyclerView.setHasFixedSize(true);
                        activity.reportRecyclerView.setItemViewCacheSize(20);
                        activity.reportRecyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                        activity.reportRecyclerView.setAdapter(adapter);
                    } catch (Exception ex) {
                        DTHRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX002", true);
                    }

                } else if (statusType.equals("COMPLIANT")) {

                    // Shows the server's description as it is, with no other fields read.
                    DTHRechargeActivity.showResponseDialog(activity, "COMPLIANT RESPONSE", description, false);

                } else if (statusType.equals("CONFIRM")) {

                    try {
                        // The builder and the inflater use the activity's context, so the confirm
                        // dialog belongs to that activity.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                        final LayoutInflater inflater = LayoutInflater.from(activity.context);
                        // The views are stored on the activity's fields, replacing those from any
                        // earlier confirm dialog.
                        View dialogView = inflater.inflate(R.layout.confirmdthrecharge, null);

                        activity.titleText = dialogView.findViewById(R.id.textView_ConfirmDTHRecharge_MobileNumberV);
                        activity.subtitleText = dialogView.findViewById(R.id.textView_ConfirmDTHRecharge_OperatorNameV);
                        activity.captionText = dialogView.findViewById(R.id.textView_ConfirmDTHRecharge_AmountV);
                        activity.extraInput = dialogView.findViewById(R.id.textInputEditText_ConfirmDTHRecharge_PinNumber);
                        activity.inputLayout = dialogView.findViewById(R.id.textInputLayout_ConfirmDTHRecharge_PinNumber);
                        activity.secondaryButton = dialogView.findViewById(R.id.button_ConfirmDTHRecharge_Submit);
                        activity.tertiaryButton = dialogView.findViewById(R.id.button_ConfirmDTHRecharge_Cancel);

                        // MobileNumber, OperatorName, Amount or PinRequired missing from the
                        // response ends in EX001 before any dialog is shown.
                        activity.titleText.setText(obj.getString("MobileNumber"));
                        activity.subtitleText.setText(obj.getString("OperatorName"));
                        activity.captionText.setText(obj.getString("Amount"));

                        // getBoolean accepts a JSON boolean or the text "true" or "false" in any
                        // case; any other value throws into the EX001 catch.
                        boolean pinRequired = obj.getBoolean("PinRequired");

                        try {
                            if (pinRequired){
                                // The PIN field is cleared on both paths, so a PIN typed for an
                                // earlier confirmation is never carried over.
                                activity.extraInput.setText("");
                                activity.inputLayout.setVisibility(View.VISIBLE);
                                // Focus goes to the field so the PIN can be typed at once;
                                // DthPinTextWatcher hides the keyboard when the PIN matches.
                                activity.extraInput.setFocusable(true);
                                activity.extraInput.setFocusableInTouchMode(true);
                                activity.extraInput.requestFocus();
                            } else {
                                activity.extraInput.setText("");
                                activity.inputLayout.setVisibility(View.GONE);
                            }

                            try {
                                // A new watcher is added each time a CONFIRM response arrives. An
                                // exception while adding it is ignored and the dialog is still
                                // shown.
                                activity.extraInput.addTextChangedListener(new DthPinTextWatcher(this));
                            } catch (Exception ex){

                            }

                            builder.setView(dialogView);
                            // Not cancelable, so only the submit and cancel buttons close the
                            // dialog.
                            builder.setCancelable(false);
                            // This local dialog shadows the field. The buttons get the new confirm
                            // dialog, while the field is the one dismissed at the end.
                            final AlertDialog dialog = builder.create();
                            dialog.show();

                            // Both click listeners get this listener, and through it its public
                            // fields, plus the new confirm dialog to close.
                            activity.secondaryButton.setOnClickListener(new DthConfirmClickListener(this, dialog));
                            activity.tertiaryButton.setOnClickListener(new DthCancelClickListener(this, dialog));
                        } catch (Exception ex) {
                            // Both catches show the same EX001, so the message does not say
                            // whether the failure came from reading the fields or from setting up
                            // the dialog.
                            DTHRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX001", true);
                        }
                    } catch (Exception ex) {
                        DTHRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX001", true);
                    }
                }
            } else {
                DTHRechargeActivity.showResponseDialog(activity, "RECHARGE RESPONSE", description, true);
            }
        } catch (Exception ex) {
            DTHRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX003", true);
        }

        // Reached on every path, because each exception above is caught.
        activity.setLoading(false);

        try {
            // The field may be null; an exception while dismissing is ignored.
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
        }
    }
}
