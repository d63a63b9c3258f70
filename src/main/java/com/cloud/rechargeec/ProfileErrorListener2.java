package com.cloud.rechargeec;

import android.widget.Toast;

// Error Listener for Profile API
public class ProfileErrorListener2 implements j1.p_2.a_2 {
    public final ProfileActivity activity;

    public ProfileErrorListener2(ProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows a fixed error code instead of the error text, then clears loading.
     */
    @Override
    public void a(j1.t_2 error) {
        Toast.makeText(activity.context, "Error Occured EX002", Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
