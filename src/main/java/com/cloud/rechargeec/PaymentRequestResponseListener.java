/*
 * Handles server replies on the payment request screen by reading a JSON envelope of Status,
 * StatusDescription and StatusType, then using StatusType to choose what to update. A submitted
 * request shows its result and then sends a new call to the list URL. A list reply fills the
 * RecyclerView, and a user details reply fills the bank spinner. The stored number, amount,
 * remarks and reference are used only for that follow-up call.
 */
package com.cloud.rechargeec;

import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentRequestResponseListener  implements Response.Listener {
    public final PaymentRequestActivity activity;

    public final String mobileNumber;

    public final String amount;

    public final String remarks;

    public final String referenceId;

    public PaymentRequestResponseListener(PaymentRequestActivity activity, String mobileNumber, String amount, String remarks, String referenceId) {
        this.activity = activity;
        this.mobileNumber = mobileNumber;
        this.amount = amount;
        this.remarks = remarks;
        this.referenceId = referenceId;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(res);
            String status = jsonObject.getString("Status");
            String statusDescription = jsonObject.getString("StatusDescription");
            // getString throws if any of the three keys is missing, which leads to the EX003
            // dialog.
            String statusType = jsonObject.getString("StatusType");
            if (status.equals("SUCCESS")) {
                // For example, Status SUCCESS with StatusType PAYMENTREQUEST takes this branch. A
                // SUCCESS with any other StatusType than the three checked here updates nothing
                // and only ends loading.
                if (statusType.equals("PAYMENTREQUEST")) {
                    PaymentRequestActivity.showResponseDialog(activity, "PAYREQ RESPONSE", statusDescription, false);
                    // After the result dialog, a second request is sent to paymentRequestListUrl
                    // with the stored values and empty strings for the remaining arguments.
                    PaymentRequestActivity.submitRequest(activity, mobileNumber, amount, remarks, referenceId, "", "", "", "", "", "", PaymentRequestActivity.paymentRequestListUrl);

                } else if (statusType.equals("PAYMENTREQUESTLIST")) {
                    // A parse failure in this branch shows EX002 rather than EX003, and loading
                    // still ends below.
                    try {
                        JSONArray distributorListArray = jsonObject.getJSONArray("PaymentRequestsList");
                        Gson gson = new Gson();
                        List distrList = gson.fromJson(distributorListArray.toString(), new PaymentRequestListTypeToken().getType());
                        PaymentRequestActivity.PaymentRequestAdapter circleAdapter = activity.new PaymentRequestAdapter(activity.context, distrList);
                        activity.recyclerView.setHasFixedSize(true);
                        activity.recyclerView.setItemViewCacheSize(20);
                        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                        activity.recyclerView.setAdapter(circleAdapter);
                    } catch (Exception ex) {
                        PaymentRequestActivity.showResponseDialog(activity, "ERROR", "Error Occured EX002", true);
                    }
                } else if (statusType.equals("PAYMENTREQUESTUSERDETAILS")) {
                    try {
                        JSONArray distributorListArray = jsonObject.getJSONArray("FBankList");
                        ArrayList<String> serviceTitlesList = new ArrayList<String>();
                        Gson gson = new Gson();
                        // The FBankList array is read as a list of strings, and each string
                        // becomes one row of the spinner, with a separate layout for the dropdown.
                        serviceTitlesList = gson.fromJson(distributorListArray.toString(), new StringListTypeToken().getType());
                        ArrayAdapter twoWayAdapter = new ArrayAdapter(activity.context, R.layout.circlerow, serviceTitlesList.toArray());
                        twoWayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                        activity.fromUserBankSpinner.setAdapter(twoWayAdapter);
                    } catch (Exception ex) {
                        PaymentRequestActivity.showResponseDialog(activity, "ERROR", "Error Occured EX002", true);
                    }
                }
            } else {
                // Any Status other than SUCCESS shows the server's own description.
                PaymentRequestActivity.showResponseDialog(activity, "PAYREQ RESPONSE", statusDescription, true);
            }
        } catch (Exception ex) {
            PaymentRequestActivity.showResponseDialog(activity, "ERROR", "Error Occured EX003", true);
        }
        // Reached after every branch, including handled exceptions, so the loading state ends on
        // each reply.
        activity.setLoading(false);
    }
}
