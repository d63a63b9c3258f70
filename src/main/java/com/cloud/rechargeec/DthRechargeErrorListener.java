package com.cloud.rechargeec;

import android.widget.Toast;

public class DthRechargeErrorListener implements j1.p_2.a_2 {

    public final DTHRechargeActivity activity;

    public DthRechargeErrorListener(DTHRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j1.t_2 error) {
        Toast.makeText(activity.context, error.getMessage().toString(), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
