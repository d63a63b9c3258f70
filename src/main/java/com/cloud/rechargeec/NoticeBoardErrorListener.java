package com.cloud.rechargeec;

import android.view.View;

public class NoticeBoardErrorListener implements j1.p_2.a_2 {
    public final NoticeBoardActivity activity;
    //constructor:
    public NoticeBoardErrorListener(NoticeBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j1.t_2 error) {
        // Only hides the progress bar; no error message is shown to the user.
        activity.progressBar.setVisibility(View.GONE);
    }
}
