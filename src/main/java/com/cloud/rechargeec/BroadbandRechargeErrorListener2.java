package com.cloud.rechargeec;

import android.widget.Toast;

public class BroadbandRechargeErrorListener2 implements j1.p_2.a_2 {

    public final BroadbandRechargeActivity activity;

    /**
     * String.valueOf turns a null message into the text "null". The progress display is then
     * hidden.
     */
    @Override
    public void a(j1.t_2 ex) {

        Toast.makeText(activity.context, String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
        activity.showProgress(false);
    }

    public BroadbandRechargeErrorListener2(BroadbandRechargeActivity activity) {
        this.activity = activity;
    }
}
