package com.cloud.rechargeec;

import android.view.View;
import android.widget.Toast;

public class UserSettingsErrorListener implements j1.p_2.a_2 {

    public final UserSettingstActivity activity;

    public UserSettingsErrorListener(UserSettingstActivity activity){
        this.activity = activity;
    }

    /**
     * EX002 marks a request failure, separate from EX001 parse errors. The progress bar is hidden
     * here too.
     */
    @Override
    public void a(j1.t_2 error) {
        Toast.makeText(activity.context, "Error Occured EX002", Toast.LENGTH_LONG).show();
        activity.progressBar.setVisibility(View.GONE);
    }
}
