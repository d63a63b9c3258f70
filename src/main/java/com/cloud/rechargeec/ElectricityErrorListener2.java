package com.cloud.rechargeec;

import android.widget.Toast;

// Error Listener for Electricity Recharge API
public class ElectricityErrorListener2 implements j1.p_2.a_2 {
    public final ElectricityRechargeActivity activity;

    public ElectricityErrorListener2(ElectricityRechargeActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the request error's message and clears loading so the screen is usable again.
     */
    @Override
    public void a(j1.t_2 error) {
        Toast.makeText(activity.context, error.getMessage(), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
