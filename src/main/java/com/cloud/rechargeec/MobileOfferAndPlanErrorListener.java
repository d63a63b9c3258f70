/*
 * Volley error handler for the offer-and-plan lookup. It shows the failure message as a long toast
 * on the activity's context, then clears the activity's loading state so the screen can be used
 * again.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MobileOfferAndPlanErrorListener implements Response.ErrorListener {

    public final MobileRechargeActivity activity;

    /**
     * String.valueOf turns a null message into the text "null" instead of throwing.
     */
    @Override
    public void onErrorResponse(VolleyError ex) {

        Toast.makeText(activity.context, String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }

    public MobileOfferAndPlanErrorListener(MobileRechargeActivity activity) {
        this.activity = activity;
    }
}
