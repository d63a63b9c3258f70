package com.cloud.rechargeec;

public class AddUserErrorListener implements j1.p_2.a_2 {

    // an external reference to an AddUserActivity instance
    public final AddUserActivity activity;

    /**
     * Always shows the fixed "EX004" text, whatever ex holds, and then clears the loading state.
     */
    @Override
    public void a(j1.t_2 ex) {

        AddUserActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004",
                true);
        activity.setLoading(false);
    }

    public AddUserErrorListener(AddUserActivity activity) {
        this.activity = activity;
    }
}
