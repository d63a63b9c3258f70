package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BroadbandRechargeErrorListener implements Response.ErrorListener {

    public final BroadbandRechargeActivity activity;

    /**
     * Creates an instance of {@link BroadbandRechargeErrorListener} with the specified activity.
     * @param host the activity to show dialogs on
     */
    public BroadbandRechargeErrorListener(BroadbandRechargeActivity host) {
        activity = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Shows the same fixed message whatever the error was, then turns the progress indicator
        // off.
        BroadbandRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004",true);
        activity.showProgress(false);
    }
}
