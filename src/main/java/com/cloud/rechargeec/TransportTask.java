package com.cloud.rechargeec;

import android.content.IntentSender;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

import java.util.Objects;

/**
 * The update check's success callback for MainActivity: shows the available version and starts the
 * immediate update flow.
 */
public final class TransportTask implements OnSuccessListener<Object> {
    /**
     * The activity the update flow is started from.
     */
    public final Object target;

    @Override
    public final void onSuccess(Object object) {
        MainActivity mainActivity = (MainActivity) this.target;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) object;
        int n = MainActivity.INITIAL_INT;
        Objects.requireNonNull(mainActivity);
        String string = "Update Available ";
        // Proceeds when the update is available and an immediate update is allowed, or when a
        // developer-triggered update is in progress, which also adds "00DT " to the text. Every
        // other state returns without a toast or an update call.
        if (appUpdateInfo.updateAvailability() != 2 || !appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
            if (appUpdateInfo.updateAvailability() != 3) {
                appUpdateInfo.updateAvailability();
                return;
            }
            string = String.valueOf(string).concat("00DT ");
        }
        String string2 = new StringBuilder(string).append(String.valueOf(appUpdateInfo.availableVersionCode())).toString();
        // A duration of 1 is Toast.LENGTH_LONG.
        Toast.makeText(mainActivity.context, string2, 1).show();
        try {
            // A failure to send the intent is only printed. The toast has already been shown by
            // then.
            mainActivity.updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, mainActivity, 124);
        }
        catch (IntentSender.SendIntentException sendIntentException) {
            sendIntentException.printStackTrace();
        }
    }

    public TransportTask(MainActivity target) {
        this.target = target;
    }
}
