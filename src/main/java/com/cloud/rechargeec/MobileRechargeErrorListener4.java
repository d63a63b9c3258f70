package com.cloud.rechargeec;

import android.widget.Toast;

public class MobileRechargeErrorListener4 implements j1.p_2.a_2 {

    public final MobileRechargeActivity activity;

    /**
     * String.valueOf turns a null message into the text "null" instead of throwing.
     */
    @Override
    public void a(j1.t_2 ex) {

        Toast.makeText(activity.context, String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }

    public MobileRechargeErrorListener4(MobileRechargeActivity activity) {
        this.activity = activity;
    }
}
