/*
 * Turns incoming FCM data messages into a local notification. onMessageReceived reads the title
 * and text entries of the data payload and passes them to showNotification, which posts a
 * notification that opens MainActivity when tapped.
 */
package com.cloud.rechargeec;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Token refreshes are ignored here; MainActivity fetches the current token itself.
     */
    @Override
    public void onNewToken(String token) {
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Any exception while reading or posting is swallowed, so a bad message produces no
        // notification and no crash.
        try {
            // A key absent from the payload gives null from the data map.
            String title = remoteMessage.getData().get("title");
            String body = remoteMessage.getData().get("text");


            showNotification(title, body);


        } catch (Exception e) {
        }


    }


    public final void showNotification(String title, String body) {

        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity in the task has the activities above it cleared
        // instead of getting another copy stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id must match the channel created below for Android O and later, or the
        // notification is not shown there.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Notification");
        notificationBuilder.setSmallIcon(R.drawable.nicon);
        notificationBuilder.setColor(getResources().getColor(R.color.colorLightPink));
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(body);
        // With auto-cancel off, tapping does not dismiss the notification.
        notificationBuilder.setAutoCancel(false);
        // Priority applies below Android O; from O on, the channel's IMPORTANCE_DEFAULT governs
        // instead.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle());
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating an existing channel again leaves its importance unchanged, so this can run
            // on every message.
            NotificationChannel channel = new NotificationChannel("Notification", "Notification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }


        // The fixed id 999 makes each new notification replace the previous one instead of adding
        // another.
        notificationManager.notify(999, notificationBuilder.build());
    }


}
