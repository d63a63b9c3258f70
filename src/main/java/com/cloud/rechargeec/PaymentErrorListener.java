/*
 * Volley error callback for PaymentActivity. Any failed request shows an error dialog with a fixed
 * message and hides the progress indicator, so the screen does not stay busy.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PaymentErrorListener
        implements Response.ErrorListener {
    public final PaymentActivity activity;

    public PaymentErrorListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        PaymentActivity.showResponseDialog(this.activity, "ERROR", "Error Occured EX004", true);
        this.activity.setProgressVisible(false);
    }
}
