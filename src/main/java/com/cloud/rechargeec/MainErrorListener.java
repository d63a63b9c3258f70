package com.cloud.rechargeec;

import android.widget.Toast;

public class MainErrorListener implements j1.p_2.a_2 {
    public final MainActivity activity;

    public MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j1.t_2 error) {
        Toast.makeText(activity.context, error.getMessage(), Toast.LENGTH_LONG).show();
        // Clears the loading state after the toast, so a failed request does not leave the screen
        // busy.
        activity.setLoadingState(false);
    }
}
