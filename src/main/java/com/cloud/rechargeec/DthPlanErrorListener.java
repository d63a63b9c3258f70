/*
 * Error callback for a Volley request made from DTHRechargeActivity: it shows a long toast and
 * calls setLoading(false) on that activity.
 */
package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DthPlanErrorListener implements Response.ErrorListener {
    /**
     * Its context is used for the toast.
     */
    public final DTHRechargeActivity parent;

    public DthPlanErrorListener(DTHRechargeActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // String.valueOf shows "null" when the error has no message. Loading is cleared so the
        // form can be used again.
        Toast.makeText(this.parent.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
        this.parent.setLoading(false);
    }
}
