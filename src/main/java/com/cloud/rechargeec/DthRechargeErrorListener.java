/*
 * Reports a failed DTH recharge request as a long toast and ends the activity's loading state.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DthRechargeErrorListener implements Response.ErrorListener {

    public final DTHRechargeActivity activity;

    public DthRechargeErrorListener(DTHRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // String.valueOf shows the text "null" when the error has no message, rather than failing.
        Toast.makeText(activity.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
