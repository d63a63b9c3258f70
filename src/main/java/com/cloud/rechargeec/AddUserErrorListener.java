/*
 * Shows the same fixed error dialog through AddUserActivity whenever the add-user call fails, then
 * takes the activity out of its loading state.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AddUserErrorListener implements Response.ErrorListener {

    // an external reference to an AddUserActivity instance
    public final AddUserActivity activity;

    @Override
    public void onErrorResponse(VolleyError ex) {

        // The VolleyError is not inspected, so every kind of failure gives the same message.
        AddUserActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004",
                true);
        activity.setLoading(false);
    }

    public AddUserErrorListener(AddUserActivity activity) {
        this.activity = activity;
    }
}
