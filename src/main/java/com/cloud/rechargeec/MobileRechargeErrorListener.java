package com.cloud.rechargeec;

import android.widget.Toast;

public class MobileRechargeErrorListener implements j1.p_2.a_2 {

    public final MobileRechargeActivity activity;

    public MobileRechargeErrorListener(MobileRechargeActivity activity){
        this.activity = activity;

    }

    @Override
    public void a(j1.t_2 error) {
        Toast.makeText(
                this.activity.context, error.getMessage().toString(),
                Toast.LENGTH_LONG
        ).show();
        // Loading is cleared after the toast, so the screen is usable again after a failed
        // request.
        this.activity.setLoading(false);
    }
}
