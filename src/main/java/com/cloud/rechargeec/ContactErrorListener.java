package com.cloud.rechargeec;

import android.view.View;
import android.widget.Toast;

public class ContactErrorListener implements j1.p_2.a_2 {
    public final ContactActivity activity;

    public ContactErrorListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j1.t_2 error) {
        Toast.makeText(activity.context, error.getMessage(), Toast.LENGTH_LONG).show();
        // Hides the progress bar after the failure toast, because the request is over.
        activity.progressBar.setVisibility(View.GONE);
    }
}
