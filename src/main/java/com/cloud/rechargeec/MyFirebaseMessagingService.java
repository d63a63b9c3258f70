package com.cloud.rechargeec;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void d(String token) {
    }


    @Override
    public void c(n5.y_2 remoteMessage) {

        try {
            // Only the data keys "title" and "text" are read, and a missing key passes null. Any
            // exception drops the message without notice.
            String title = remoteMessage.j().get("title");
            String body = remoteMessage.j().get("text");


            showNotification(title, body);


        } catch (Exception e) {
        }


    }


    public final void showNotification(String title, String body) {

        Intent intent = new Intent(this, MainActivity.class);
        // Tapping opens MainActivity and clears activities above an existing instance. The
        // PendingIntent can be used only once.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        y.l_2 notificationBuilder = new y.l_2(this, "Notification");
        notificationBuilder.s.icon = R.drawable.nicon;
        notificationBuilder.o = getResources().getColor(R.color.colorLightPink);
        notificationBuilder.e = y.l_2.b(title);
        notificationBuilder.f = y.l_2.b(body);
        notificationBuilder.c(false);
        notificationBuilder.j = 2;
        notificationBuilder.f(new y.k_2());
        notificationBuilder.e(defaultSoundUri);
        notificationBuilder.g = pendingIntent;

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Channels exist only from Android 8.0, and this id must match the "Notification" id given
        // to the builder. Creating a channel that already exists has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Notification", "Notification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }


        // Because the id is fixed at 999, each new message replaces the notification still shown.
        notificationManager.notify(999, notificationBuilder.a());
    }


}
