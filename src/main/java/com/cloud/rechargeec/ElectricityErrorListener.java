/*
 * Handles a failed Volley request for the electricity screen: any error, whatever its cause, shows
 * the fixed EX004 error dialog and then turns the activity's loading state off.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ElectricityErrorListener implements Response.ErrorListener {

    public final ElectricityRechargeActivity activity;
    public ElectricityErrorListener(ElectricityRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        ElectricityRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004", true);
        activity.setLoading(false);
    }
}
