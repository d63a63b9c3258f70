/*
 * Handles a failed payment request call by showing a fixed ERROR dialog with code EX004 and ending
 * the activity's loading state.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PaymentRequestErrorListener implements Response.ErrorListener {
    public final PaymentRequestActivity activity;

    public PaymentRequestErrorListener(PaymentRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        PaymentRequestActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004", true);
        activity.setLoading(false);
    }
}
