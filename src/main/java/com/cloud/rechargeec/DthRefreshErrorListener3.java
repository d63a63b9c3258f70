package com.cloud.rechargeec;

import android.widget.Toast;

public class DthRefreshErrorListener3 implements j1.p_2.a_2 {
    public final DTHRefreshActivity activity;

    public DthRefreshErrorListener3(DTHRefreshActivity activity){
        this.activity= activity;
    }
    @Override
    public void a(j1.t_2 error) {
        // String.valueOf shows "null" for an error without a message instead of throwing, so
        // setLoading(false) still runs.
        Toast.makeText(activity.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
