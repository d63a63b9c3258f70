/*
 * Volley failure callback for the electricity screen. It shows the error text in a long toast on
 * the activity's context and takes the activity out of its loading state.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// Error Listener for Electricity Recharge API
public class ElectricityFormSettingsErrorListener implements Response.ErrorListener {
    /**
     * The screen that supplies the toast context and owns the loading flag.
     */
    public final ElectricityRechargeActivity activity;

    public ElectricityFormSettingsErrorListener(ElectricityRechargeActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the request error's message and clears loading so the screen is usable again.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context, error.getMessage(), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
