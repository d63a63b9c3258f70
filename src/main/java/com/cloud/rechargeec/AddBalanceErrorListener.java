/*
 * Volley error callback for the add-balance request that reports any network or server failure
 * through the activity's response dialog.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AddBalanceErrorListener implements Response.ErrorListener {

    private final AddBalanceRequestActivity activity;

    public AddBalanceErrorListener(AddBalanceRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error){
        // The VolleyError is ignored, so every failure shows the same fixed title and message.
        activity.showResponseDialog("ERROR", "Error Occured EX005", true);
    }
}
