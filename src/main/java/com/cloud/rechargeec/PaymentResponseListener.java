/*
 * Handles the server's reply to a payment-screen request by parsing it as JSON, branching on
 * Status and StatusType, and updating the owning PaymentActivity. On SUCCESS, PAYMENT stores both
 * balances on the application object, shows the description and rebuilds the payment list from
 * PaymentsList. PAYMENTLIST only rebuilds the list, and PAYMENTUSERDETAILS fills the name, balance
 * and discount views, using DMR figures when the flag given at construction is "true". Any other
 * status shows the description in a dialog, and any parse failure shows EX003. The progress
 * indicator is hidden after every path.
 */
package com.cloud.rechargeec;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.util.List;

import com.android.volley.Response;
import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentResponseListener implements Response.Listener {
    /**
     * Compared with the literal "true" only in the PAYMENTUSERDETAILS branch; if it is null that
     * comparison throws, and the throw is caught there as EX002 after the name has already been
     * set.
     */
    public final String dmrFlag;
    public final PaymentActivity activity;

    public PaymentResponseListener(PaymentActivity activity, String str) {
        this.activity = activity;
        this.dmrFlag = str;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // All three top-level fields are required: if any one is missing, getString throws and
            // the outer catch reports EX003.
            String status = jsonObject.getString("Status");
            String statusDescription = jsonObject.getString("StatusDescription");
            String statusType = jsonObject.getString("StatusType");
            // Only the exact uppercase SUCCESS takes this branch; any other value, including
            // "success", falls through to the non-success handling below.
            if (status.equals("SUCCESS")) {
                if (statusType.equals("PAYMENT")) {
                    try {
                        // Both values are read before either is stored, so if DMRBalance is
                        // missing neither application field changes. Stored as Double text, so a
                        // balance of 150 becomes "150.0".
                        Double balance = Double.valueOf(jsonObject.getDouble("Balance"));
                        Double dmrBalance = Double.valueOf(jsonObject.getDouble("DMRBalance"));
                        MyCloudValues myCloudValues = (MyCloudValues) this.activity.getApplication();
                        myCloudValues.balance = String.valueOf(balance);
                        myCloudValues.dmrBalance = String.valueOf(dmrBalance);
                    } catch (Exception e) {
                    }
                    // The success dialog is shown before PaymentsList is parsed, so a malformed
                    // list can follow it with an EX002 dialog.
                    PaymentActivity.showResponseDialog(this.activity, "PAYMENT RESPONSE", statusDescription, false);
                    try {
                        JSONArray paymentsArray = jsonObject.getJSONArray("PaymentsList");
                        Gson gson = new Gson();
                        PaymentActivity paymentActivity = this.activity;
                        // PAYMENT and PAYMENTLIST read the same PaymentsList array through the
                        // same type token.
                        PaymentActivity.PaymentAdapter paymentAdapter = paymentActivity.new PaymentAdapter(paymentActivity.activityContext, (List) gson.fromJson(paymentsArray.toString(), new PaymentReportListToken(this).getType()));
                        // The layout manager and adapter are replaced on every such response, so
                        // the list only ever shows the latest PaymentsList.
                        this.activity.paymentRecyclerView.setHasFixedSize(true);
                        this.activity.paymentRecyclerView.setItemViewCacheSize(20);
                        this.activity.paymentRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity.activityContext));
                        this.activity.paymentRecyclerView.setAdapter(paymentAdapter);
                    } catch (Exception e2) {
                        PaymentActivity.showResponseDialog(this.activity, "ERROR", "Error Occured EX002", true);
                    }
                } else if (statusType.equals("PAYMENTLIST")) {
                    try {
                        JSONArray paymentsArray2 = jsonObject.getJSONArray("PaymentsList");
                        Gson gson2 = new Gson();
                        PaymentActivity paymentActivity2 = this.activity;
                        PaymentActivity.PaymentAdapter paymentAdapter2 = paymentActivity2.new PaymentAdapter(paymentActivity2.activityContext, (List) gson2.fromJson(paymentsArray2.toString(), new PaymentReportListToken(this).getType()));
                        this.activity.paymentRecyclerView.setHasFixedSize(true);
                        this.activity.paymentRecyclerView.setItemViewCacheSize(20);
                        this.activity.paymentRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity.activityContext));
                        this.activity.paymentRecyclerView.setAdapter(paymentAdapter2);
                    } catch (Exception e3) {
                        PaymentActivity.showResponseDialog(this.activity, "ERROR", "Error Occured EX002", true);
                    }
                } else if (statusType.equals("PAYMENTUSERDETAILS")) {
                    try {
                        this.activity.nameView.setText(jsonObject.getString("Name"));
                        // For DMR users the discount is forced to 0 instead of being read from
                        // FundTransferDiscount.
                        if (this.dmrFlag.equals("true")) {
                            this.activity.balanceView.setText(jsonObject.getString("DMRBalance"));
                            this.activity.discountPercentInput.setText("0");
                        } else {
                            this.activity.balanceView.setText(jsonObject.getString("Balance"));
                            this.activity.discountPercentInput.setText(jsonObject.getString("FundTransferDiscount"));
                        }
                    } catch (Exception e4) {
                        PaymentActivity.showResponseDialog(this.activity, "ERROR", "Error Occured EX002", true);
                    }
                }
            } else if (statusType.equals("PAYMENTUSERDETAILS")) {
                this.activity.nameView.setText("");
                this.activity.balanceView.setText("");
                this.activity.discountPercentInput.setText("0");
                PaymentActivity.showResponseDialog(this.activity, "PAYMENT RESPONSE", statusDescription, true);
            } else {
                PaymentActivity.showResponseDialog(this.activity, "PAYMENT RESPONSE", statusDescription, true);
            }
        } catch (Exception e5) {
            // Reached when the body is not valid JSON or a required top-level field is missing.
            PaymentActivity.showResponseDialog(this.activity, "ERROR", "Error Occured EX003", true);
        }
        // Runs after every branch, including the EX003 path, because none of the catches return.
        PaymentActivity paymentActivity3 = this.activity;
        paymentActivity3.setProgressVisible(false);
    }
}
