/*
 * Volley error handler for mobile recharge: shows the error message as a long toast and clears the
 * activity's loading state.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MobileRechargeErrorListener implements Response.ErrorListener {

    public final MobileRechargeActivity activity;

    public MobileRechargeErrorListener(MobileRechargeActivity activity){
        this.activity = activity;

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // String.valueOf turns a null message into the text null rather than throwing.
        Toast.makeText(
                this.activity.context, String.valueOf(error.getMessage()),
                Toast.LENGTH_LONG
        ).show();
        this.activity.setLoading(false);
    }
}
