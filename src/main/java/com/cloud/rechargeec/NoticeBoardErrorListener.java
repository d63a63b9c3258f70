/*
 * Volley error callback for the notice board request that only hides the activity's progress bar.
 */
package com.cloud.rechargeec;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NoticeBoardErrorListener implements Response.ErrorListener {
    public final NoticeBoardActivity activity;
    //constructor:
    public NoticeBoardErrorListener(NoticeBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error itself is neither shown nor logged; the screen just stops showing progress.
        activity.progressBar.setVisibility(View.GONE);
    }
}
