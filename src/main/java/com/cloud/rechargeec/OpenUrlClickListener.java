/*
 * A dialog button handler that opens one fixed URL with an ACTION_VIEW intent, launched from the
 * activity held by the parent LoginResponseHandler.
 */
package com.cloud.rechargeec;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class OpenUrlClickListener implements DialogInterface.OnClickListener {


    public final LoginResponseHandler parent;
    public final String url;

    @Override
    public void onClick(DialogInterface dialog, int which) {


        // Uri.parse does not check the string. If no installed app can handle the resulting URI,
        // startActivity throws ActivityNotFoundException.
        Uri u = Uri.parse(url);

        Intent i = new Intent(Intent.ACTION_VIEW, u);

        parent.activity.startActivity(i);
    }

    public OpenUrlClickListener(LoginResponseHandler loginResponseHandler, String url) {

        this.parent = loginResponseHandler;
        this.url = url;
    }
}
