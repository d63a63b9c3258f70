/*
 * Handles a failed broadband customer-info request by reporting it in a long toast on the
 * activity's context, then turning progress off.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BroadbandCustomerInfoErrorListener implements Response.ErrorListener {

    /**
     * The screen whose context and progress this handler uses.
     */
    public final BroadbandRechargeActivity activity;

    /**
     * String.valueOf turns a null message into the text "null". The progress display is then
     * hidden.
     */
    @Override
    public void onErrorResponse(VolleyError ex) {

        Toast.makeText(activity.context, String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
        activity.showProgress(false);
    }

    public BroadbandCustomerInfoErrorListener(BroadbandRechargeActivity activity) {
        this.activity = activity;
    }
}
