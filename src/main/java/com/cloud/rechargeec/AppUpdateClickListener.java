/*
 * Handles a dialog button by starting an ACTION_VIEW intent for url from the login listener's
 * activity; which button was pressed is not checked.
 */
package com.cloud.rechargeec;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog button handler that opens a stored URL from the owner's activity.
 */
public class AppUpdateClickListener implements DialogInterface.OnClickListener {

    /**
     * The listener is kept rather than its activity, so the activity is read at click time.
     */
    public final LoginResponseListener owner;
    public final String url;

    public AppUpdateClickListener(LoginResponseListener mainActivity, String url) {
        owner = mainActivity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens the URL in whatever app handles a view intent for it.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        owner.activity.startActivity(intent);
    }
}
