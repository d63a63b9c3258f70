/*
 * Sends the messaging service a data-only message built from a Bundle and checks what lands in
 * Robolectric's notification manager. The title and text keys in the data become the
 * notification's title and text. The notification's content intent is read back through the
 * PendingIntent shadow to see which activity it starts.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Push notifications: the host hands the service a data message; it posts a notification
 * that opens the PIN screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void dataMessagePostsItsTitleAndTextAsTheNotification() {
        // setupService runs the service's creation lifecycle, so onMessageReceived is called on a
        // service in the state the system would leave it.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle data = new Bundle();
        data.putString("from", "1234567890");
        data.putString("title", "Balance added");
        data.putString("text", "Rs 500 added to your main wallet");

        service.onMessageReceived(new RemoteMessage(data));

        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly one notification must be posted for one message, and the test expects it under
        // id 999 on the channel named "Notification".
        assertEquals(1, notifications.size());
        Notification notification = notifications.getNotification(999);
        assertEquals("Notification", notification.getChannelId());
        assertEquals("Balance added", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Rs 500 added to your main wallet",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
