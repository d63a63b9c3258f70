/*
 * Volley error callback for EMSPay requests: any failure shows an error dialog with code EX004,
 * then clears the activity's loading state.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EmsPayErrorListener implements Response.ErrorListener {
    public final EMSPayActivity activity;

    public EmsPayErrorListener(EMSPayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        EMSPayActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004", true);
        activity.setLoading(false);
    }
}
