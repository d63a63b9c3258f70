/*
 * Routes every reply from the mobile-recharge API for MobileRechargeActivity. onResponse parses
 * the JSON envelope and, on SUCCESS, picks a branch by StatusType: it builds the confirmation
 * dialog, records new balances and reloads the report list, replaces the report list, or shows a
 * complaint reply. Each branch writes views, adapters or balances on the activity it holds. The
 * PIN watcher and the button listeners made for the confirmation dialog receive this listener
 * itself. Every handled path ends by clearing the activity's loading state and dismissing the
 * dialog given to the constructor.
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
 * Listener class for the recharge response API
 * Handles: CONFIRM, RECHARGE, RECHARGELIST, COMPLIANT
 */
public class RechargeConfirmResponseListener implements Response.Listener {
    public final MobileRechargeActivity activity;
    public final String username;
    public final String password;
    public final String androidId;
    /**
     * The dialog that was open while the request ran. It may be null, and it is dismissed after
     * any reply is handled.
     */
    public final AlertDialog dialog;

    public RechargeConfirmResponseListener(MobileRechargeActivity activity, String username,
    		String password, String androidId, AlertDialog dialog) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        // The cast is outside the try, so a reply that is not a String throws from onResponse
        // before loading is cleared or the dialog is dismissed.
        String json = (String) response;
        try {
            JSONObject responseObj = new JSONObject(json);

            // All three keys are required. A missing one throws and shows the EX003 error dialog.
            String status = responseObj.getString("Status");
            String statusMessage = responseObj.getString("StatusDescription");
            String statusType = responseObj.getString("StatusType");

            // The comparison is exact and case-sensitive. Any other status shows StatusDescription
            // as an error.
            if (status.equals("SUCCESS")) {
                // A SUCCESS with an unlisted StatusType shows nothing; only the loading state is
                // cleared.
                switch (statusType) {
                    case "CONFIRM":
                        showConfirmationDialog(responseObj);
                        break;

                    case "RECHARGE":
                        handleRechargeResponse(responseObj, statusMessage);
                        break;

                    case "RECHARGELIST":
                        showReportList(responseObj);
                        break;

                    case "COMPLIANT":
                        // The last argument is false here, as on the other success paths, and true
                        // on the failure and error paths.
                        MobileRechargeActivity.showResponseDialog(activity, "COMPLIANT RESPONSE", statusMessage, false);
                        break;
                }
            } else {
                MobileRechargeActivity.showResponseDialog(activity, "RECHARGE RESPONSE", statusMessage, true);
            }

        } catch (Exception ex) {
            // The exception's message is put in front of the fixed code. For example, a missing
            // StatusType gives the JSON library's message followed directly by Error Occured
            // EX003.
            MobileRechargeActivity.showResponseDialog(activity, "ERROR", ex.getMessage().toString() + "Error Occured EX003", true);
        }

        // Both steps run after every branch and after a handled parse error, so the original
        // dialog is closed even when a new dialog was just opened above.
        activity.setLoading(false);
        dismissDialog();
    }

    /**
     * Show confirmation dialog with recharge details
     */
    private void showConfirmationDialog(JSONObject responseObj) {
        // Views are stored on the activity so the confirm and cancel listeners can read them. Each
        // call overwrites the previous ones.
        try {
            AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(activity.context);
            LayoutInflater inflater = LayoutInflater.from(activity.context);
            View confirmView = inflater.inflate(R.layout.confirmmobilerecharge, null);

            // Initialize views
            activity.confirmMobileNumber = confirmView.findViewById(R.id.textView_ConfirmMobileRecharge_MobileNumberV);
            activity.confirmOperator = confirmView.findViewById(R.id.textView_ConfirmMobileRecharge_OperatorNameV);
            activity.confirmCircle = confirmView.findViewById(R.id.textView_ConfirmMobileRecharge_CircleNameV);
            activity.confirmRechargeType = confirmView.findViewById(R.id.textView_ConfirmMobileRecharge_RechargeTypeV);
            activity.confirmAmount = confirmView.findViewById(R.id.textView_ConfirmMobileRecharge_AmountV);
            activity.pinInput = confirmView.findViewById(R.id.textInputEditText_ConfirmMobileRecharge_PinNumber);
            activity.pinLayout = confirmView.findViewById(R.id.textInputLayout_ConfirmMobileRecharge_PinNumber);
            activity.confirmButton = confirmView.findViewById(R.id.button_ConfirmMobileRecharge_Submit);
            activity.confirmCancelButton = confirmView.findViewById(R.id.button_ConfirmMobileRecharge_Cancel);

            // Set values
            activity.confirmMobileNumber.setText(responseObj.getString("MobileNumber"));
            // Each of these keys is required. The first missing one stops the method here, before
            // any dialog is built, and shows EX001.
            activity.confirmOperator.setText(responseObj.getString("OperatorName"));
            activity.confirmCircle.setText(responseObj.getString("CircleName"));
            activity.confirmRechargeType.setText(responseObj.getString("RechargeType"));
            activity.confirmAmount.setText(responseObj.getString("Amount"));

            // PinRequired must be present. A missing key aborts before the dialog is shown and
            // reports EX001.
            boolean pinRequired = responseObj.getBoolean("PinRequired");
            if (pinRequired) {
                // The PIN field is cleared in both branches, so no earlier entry carries into a
                // new confirmation.
                activity.pinInput.setText("");
                activity.pinLayout.setVisibility(View.VISIBLE);
                activity.pinInput.setFocusable(true);
                activity.pinInput.setFocusableInTouchMode(true);
                activity.pinInput.requestFocus();
            } else {
                activity.pinInput.setText("");
                activity.pinLayout.setVisibility(View.GONE);
            }

            // Watch PIN input
            try {
                // A new watcher is added on every call, but pinInput is a freshly inflated view
                // each time, so watchers do not pile up on one field.
                activity.pinInput.addTextChangedListener(new MobilePinTextWatcher(this));
            } catch (Exception ignored) {
            }

            confirmBuilder.setView(confirmView);
            // The dialog is not cancelable, so only the confirm and cancel buttons close it.
            confirmBuilder.setCancelable(false);
            AlertDialog confirmDialog = confirmBuilder.create();
            confirmDialog.show();

            // Setup button listeners
            activity.confirmButton.setOnClickListener(new RechargeConfirmListener(this, confirmDialog));
            // Both listeners are given confirmDialog and this listener. They are attached to views
            // of the dialog that is already showing.
            activity.confirmCancelButton.setOnClickListener(new MobileCancelClickListener(this, confirmDialog));

        } catch (Exception ex) {
            // Any failure while inflating, reading fields or showing the dialog leaves the user
            // with this error instead. The caller still clears loading and dismisses its own
            // dialog afterwards.
            MobileRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX001", true);
        }
    }

    /**
     * Handle recharge response with balance update
     */
    private void handleRechargeResponse(JSONObject responseObj, String statusMessage) {
        // The outer try guards only the success dialog, because the balance and list steps each
        // catch their own failures.
        try {
            // Update balance if available
            try {
                // Both balances are read before either is stored. If either key is missing,
                // neither field is updated.
                double balance = responseObj.getDouble("Balance");
                double dmrBalance = responseObj.getDouble("DMRBalance");

                // The cast expects the Application to be MyCloudValues. Otherwise the
                // ClassCastException is ignored by the inner catch, just like a missing key.
                MyCloudValues app = (MyCloudValues) activity.getApplication();
                // The balances are kept as strings in the balance and dmrBalance fields of
                // MyCloudValues.
                app.balance = String.valueOf(balance);
                // String.valueOf keeps the double's form, so a Balance of 150 is stored as
                // "150.0".
                app.dmrBalance = String.valueOf(dmrBalance);
            } catch (Exception ignored) {
            }

            // This is shown before the list loads. A list failure is ignored, so the success
            // message still stands.
            MobileRechargeActivity.showResponseDialog(activity, "RECHARGE RESPONSE", statusMessage, false);

            // Load recharge report list
            try {
                // This path builds its type with MobileRechargeReportTypeToken, and showReportList
                // uses RechargeReportListType. Both are passed to the same loader.
                loadRechargeReportList(responseObj, new MobileRechargeReportTypeToken(this).getType());
            } catch (Exception ignored) {
            }

        } catch (Exception ex) {
            // Reached only if showing the success dialog throws, since the balance and list steps
            // catch their own errors.
            MobileRechargeActivity.showResponseDialog(activity, "ERROR", ex.getMessage().toString() + "Error Occured EX003", true);
        }
    }

    /**
     * Show recharge report list
     */
    private void showReportList(JSONObject responseObj) {
        try {
            // Any failure here, including a missing RechargesList, shows EX002 instead of a list.
            loadRechargeReportList(responseObj, new RechargeReportListType(this).getType());
        } catch (Exception ex) {
            MobileRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX002", true);
        }
    }
    
    /**
     * Load recharge report list from response
     */
    private void loadRechargeReportList(JSONObject responseObj, Type listType) throws Exception {
        // Throws if RechargesList is absent. Each caller decides whether that is reported or
        // ignored.
        JSONArray jsonArray = responseObj.getJSONArray("RechargesList");
        Gson gson = new Gson();
        // The array is turned back into text because Gson parses JSON strings, not org.json
        // objects. Each element becomes a RechargeReportItem through listType.
        List<RechargeReportItem> reportList = gson.fromJson(jsonArray.toString(), listType);

        // A new adapter replaces any earlier one each time, so the recycler shows only this
        // response's list.
        MobileRechargeActivity.RechargeReportAdapter adapter = 
                activity.new RechargeReportAdapter(activity.context, reportList);

        // These settings are reapplied on every load. The recycler keeps up to 20 off-screen rows
        // ready for reuse, and with a new LinearLayoutManager the list starts from the top.
        activity.reportRecycler.setHasFixedSize(true);
        activity.reportRecycler.setItemViewCacheSize(20);
        activity.reportRecycler.setLayoutManager(new LinearLayoutManager(activity.context));
        activity.reportRecycler.setAdapter(adapter);
    }

    /**
     * Dismiss the current dialog safely
     */
    private void dismissDialog() {
        try {
            // A null dialog is allowed. Dismiss failures are swallowed so the listener finishes
            // without throwing.
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
