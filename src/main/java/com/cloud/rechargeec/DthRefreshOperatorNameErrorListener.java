/*
 * Volley failure callback that shows the request error in a long toast on the activity's context
 * and then clears the activity's loading state, so the screen can be used again.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DthRefreshOperatorNameErrorListener implements Response.ErrorListener {
    public final DTHRefreshActivity activity;

    public DthRefreshOperatorNameErrorListener(DTHRefreshActivity activity){
        this.activity= activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // String.valueOf shows "null" for an error without a message instead of throwing, so
        // setLoading(false) still runs.
        Toast.makeText(activity.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
