/*
 * Starts DTHPlanActivity for a result, with the reply text in the "response" extra, and keeps a
 * copy in cachedPlanResponse on the DTH recharge activity. Any exception while starting is shown
 * through ErrorDisplayUtils.
 */
package com.cloud.rechargeec;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Response;

/**
 * Passes the raw DTH lookup reply to DTHPlanActivity without parsing it here.
 */
public class DthPlanResponseListener implements Response.Listener<String> {

    /**
     * The activity that made the request; it supplies the context, holds the cached reply and
     * receives the result.
     */
    private final DTHRechargeActivity activity;

    public DthPlanResponseListener(DTHRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        {
            try {
                Intent intent = new Intent(activity.context, DTHPlanActivity.class);
                Bundle bundle = new Bundle();
                // The reply is cached on the activity as well as sent in the intent extras.
                activity.cachedPlanResponse = response;
                bundle.putString("response", response);
                intent.putExtras(bundle);
                // Request code 1 must match the code the activity checks when the plan screen
                // returns.
                activity.startActivityForResult(intent, 1);

            } catch (Exception ex) {
                ErrorDisplayUtils.showError(ex, "Error: ", activity.context, Toast.LENGTH_LONG);
            }
            // Loading ends on both the success and the caught-failure path.
            activity.setLoading(false);
        }
    }
}
