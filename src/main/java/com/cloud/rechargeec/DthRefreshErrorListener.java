package com.cloud.rechargeec;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DthRefreshErrorListener implements Response.ErrorListener {

    public final DTHRefreshActivity activity;

    /**
     * Creates an instance of {@link DthRefreshErrorListener} with the specified activity.
     * @param host the activity to show the error on
     */
    public DthRefreshErrorListener(DTHRefreshActivity host) {
        activity = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Shows the error's own message in a long toast, then clears the loading state.
        Toast.makeText(activity.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
