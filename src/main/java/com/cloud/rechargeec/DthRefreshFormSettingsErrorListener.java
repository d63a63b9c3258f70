/*
 * Volley failure callback that reports a request error in a long toast on the activity's context
 * and then takes the activity out of its loading state.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows the Volley error in a toast and ends the loading state.
 */
public class DthRefreshFormSettingsErrorListener implements Response.ErrorListener {
    /**
     * The screen whose context shows the toast and whose loading flag is reset; fixed at
     * construction.
     */
    public final DTHRefreshActivity activity;

    public DthRefreshFormSettingsErrorListener(DTHRefreshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // String.valueOf turns a null message into the text "null" instead of passing null.
        Toast.makeText(activity.context,String.valueOf(error.getMessage()),Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
