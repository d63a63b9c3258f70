package com.cloud.rechargeec;

import android.widget.Toast;

public class MoneyTransferErrorListener implements j1.p_2.a_2 {

    public final MoneyTransferActivity activity;

    /**
     * Creates an instance of {@link MoneyTransferErrorListener} with the specified activity.
     * @param host the activity to show the error on
     */
    public MoneyTransferErrorListener(MoneyTransferActivity host) {
        activity = host;
    }

    @Override
    public void a(j1.t_2 error) {
        // Shows the error's own message in a long toast, then hides the progress indicator.
        Toast.makeText(activity.context, error.getMessage().toString(), Toast.LENGTH_LONG).show();
        activity.showProgress(false);
    }
}
