package com.cloud.rechargeec;

import android.widget.Toast;

public class MoneyTransferErrorListener4 implements j1.p_2.a_2 {
    public final MoneyTransferActivity activity;

    public MoneyTransferErrorListener4(MoneyTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j1.t_2 error) {
        // String.valueOf shows "null" for an error without a message instead of throwing, so
        // progress is still hidden.
        Toast.makeText(activity.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
        activity.showProgress(false);
    }
}
