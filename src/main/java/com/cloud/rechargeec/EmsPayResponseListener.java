/*
 * Volley success callback for EMSPay requests that parses the JSON reply text, routes on Status
 * and StatusType, updates the application-wide balances and the activity's RecyclerView, and
 * reports outcomes through EMSPayActivity.showResponseDialog. Nested try blocks keep a failure in
 * one step from skipping the later steps, and loading is switched off at the end.
 */
package com.cloud.rechargeec;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the EMSPay payment response.
 *
 * A "PAYMENT" response stores the refreshed balances, shows the result and reloads the
 * payments list. A "PAYMENTLIST" response only reloads the payments list.
 */
public class EmsPayResponseListener implements Response.Listener {
    public final EMSPayActivity activity;

    public EmsPayResponseListener(EMSPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        try {
            // The response is cast to String; malformed JSON or a missing Status,
            // StatusDescription or StatusType key drops to the outer catch and shows EX003.
            JSONObject obj = new JSONObject((String) response);
            String status = obj.getString("Status");
            String description = obj.getString("StatusDescription");
            String statusType = obj.getString("StatusType");

            // A non-SUCCESS status shows the server's description, while a SUCCESS reply whose
            // StatusType is neither handled value leaves the screen unchanged.
            if (status.equals("SUCCESS")) {
                if (statusType.equals("PAYMENT")) {
                    // Store both balances in the shared application object.
                    try {
                        // Both values are read before either is stored, so if DMRBalance is
                        // missing or not numeric, neither balance is updated.
                        Double balance = obj.getDouble("Balance");
                        Double dmrBalance = obj.getDouble("DMRBalance");

                        MyCloudValues app = (MyCloudValues) activity.getApplication();
                        // Stored as text: a balance of 250.5 becomes "250.5" in balance, and the
                        // DMR balance goes into dmrBalance.
                        app.balance = String.valueOf(balance);
                        app.dmrBalance = String.valueOf(dmrBalance);
                    } catch (Exception ex) {
                        // Balances are optional; carry on with the report.
                    }

                    EMSPayActivity.showResponseDialog(activity, "PAYMENT RESPONSE", description, false);

                    try {
                        JSONArray jsonArray = obj.getJSONArray("PaymentsList");
                        Gson converter = new Gson();
                        // The type token supplies the generic list type Gson needs to build the
                        // report list from the PaymentsList array.
                        Type objectType = new PaymentReportTypeToken2(this).getType();
                        List objList = converter.fromJson(jsonArray.toString(), objectType);

                        // PaymentReportAdapter is an inner class, so it is created through the
                        // activity instance; a fresh adapter and layout manager replace whatever
                        // the list showed before.
                        final EMSPayActivity.PaymentReportAdapter adapter = activity.new PaymentReportAdapter(activity.context, objList);
                        activity.recyclerView.setHasFixedSize(true);
                        activity.recyclerView.setItemViewCacheSize(20);
                        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                        activity.recyclerView.setAdapter(adapter);
                    } catch (Exception ex) {
                        // A missing or unreadable PaymentsList only adds the EX002 dialog; the
                        // payment result dialog has already been shown by then.
                        EMSPayActivity.showResponseDialog(activity, "ERROR", "Error Occured EX002", true);
                    }
                } else if (statusType.equals("PAYMENTLIST")) {
                    try {
                        JSONArray jsonArray = obj.getJSONArray("PaymentsList");
                        Gson converter = new Gson();
                        Type objectType = new PaymentReportTypeToken(this).getType();
                        List objList = converter.fromJson(jsonArray.toString(), objectType);

                        final EMSPayActivity.PaymentReportAdapter adapter = activity.new PaymentReportAdapter(activity.context, objList);
                        activity.recyclerView.setHasFixedSize(true);
                        activity.recyclerView.setItemViewCacheSize(20);
                        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                        activity.recyclerView.setAdapter(adapter);
                    } catch (Exception ex) {
                        EMSPayActivity.showResponseDialog(activity, "ERROR", "Error Occured EX002", true);
                    }
                }
            } else {
                EMSPayActivity.showResponseDialog(activity, "PAYMENT RESPONSE", description, true);
            }
        } catch (Exception ex) {
            EMSPayActivity.showResponseDialog(activity, "ERROR", "Error Occured EX003", true);
        }

        // Runs after every branch and after the outer catch, so the loading state is cleared
        // whether the reply succeeded, reported a failure or could not be parsed.
        activity.setLoading(false);
    }
}
