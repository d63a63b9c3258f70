package com.cloud.rechargeec;

import android.widget.Toast;

// Error Listener for Broadband API
public class BroadbandErrorListener implements j1.p_2.a_2 {
    public final BroadbandRechargeActivity activity;

    public BroadbandErrorListener(BroadbandRechargeActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the request error's message and turns progress off so the screen is usable again.
     */
    @Override
    public void a(j1.t_2 error) {
        Toast.makeText(activity.context, error.getMessage(), Toast.LENGTH_LONG).show();
        activity.showProgress(false);
    }
}
