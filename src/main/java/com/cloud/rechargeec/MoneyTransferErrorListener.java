package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MoneyTransferErrorListener implements Response.ErrorListener {

    public final MoneyTransferActivity activity;

    /**
     * Creates an instance of {@link MoneyTransferErrorListener} with the specified activity.
     * @param host the activity to show the error on
     */
    public MoneyTransferErrorListener(MoneyTransferActivity host) {
        activity = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Shows the error's own message in a long toast ("null" for an error without one, such
        // as a timeout), then hides the progress indicator.
        Toast.makeText(activity.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
        activity.showProgress(false);
    }
}
