/*
 * Handles a failed beneficiary-delete request by showing the error text in a long toast, then
 * hiding the activity's progress.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BeneficiaryDeleteErrorListener implements Response.ErrorListener {
    /**
     * The screen that supplies the toast's context and whose progress is hidden.
     */
    public final MoneyTransferActivity activity;

    public BeneficiaryDeleteErrorListener(MoneyTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // String.valueOf shows "null" for an error without a message instead of throwing, so
        // progress is still hidden.
        Toast.makeText(activity.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
        activity.showProgress(false);
    }
}
