package com.cloud.rechargeec;

import android.widget.Toast;

public class MobileRechargeErrorListener3 implements j1.p_2.a_2 {
    public final MobileRechargeActivity activity;
    //constructor:
    public MobileRechargeErrorListener3(MobileRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j1.t_2 error) {
        // Shows the error's message as a long toast, then ends the activity's loading state.
        Toast.makeText(activity.context, error.getMessage().toString(), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
