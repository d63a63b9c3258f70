package com.cloud.rechargeec;

import android.widget.Toast;

public class ProfileErrorListener implements j1.p_2.a_2 {
    public final ProfileActivity activity;

    public ProfileErrorListener(ProfileActivity activity){
        this.activity = activity;
    }

    /**
     * Shows EX002 and clears loading so that the screen can be used again.
     */
    @Override
    public void a(j1.t_2 error) {
        Toast.makeText(activity.context, "Error Occured EX002", Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
