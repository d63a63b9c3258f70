package com.cloud.rechargeec;

import android.widget.Toast;

public class DthRefreshErrorListener implements j1.p_2.a_2 {

    public final DTHRefreshActivity activity;

    /**
     * Creates an instance of {@link DthRefreshErrorListener} with the specified activity.
     * @param host the activity to show the error on
     */
    public DthRefreshErrorListener(DTHRefreshActivity host) {
        activity = host;
    }

    @Override
    public void a(j1.t_2 error) {
        // Shows the error's own message in a long toast, then clears the loading state.
        Toast.makeText(activity.context, error.getMessage().toString(), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
