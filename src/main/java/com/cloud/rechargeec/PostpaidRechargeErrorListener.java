/*
 * Volley error callback for postpaid recharge requests: it shows a fixed error dialog and clears
 * the activity's loading state.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PostpaidRechargeErrorListener implements Response.ErrorListener {

    private final PostpaidRechargeActivity activity;

    public PostpaidRechargeErrorListener(PostpaidRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        PostpaidRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004", true);
        // This runs after the dialog on every failure, so loading never stays on after an error.
        activity.setLoading(false);
    }
}
