/*
 * Tests the push handler: a data message with message and image fields must post one notification
 * titled with the message, on a channel that exists, whose tap opens MainActivity, with the
 * picture attached when it loads and left out when it does not.
 */
package ePaper.pdfnewspaper.epaperApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import ePaper.pdfnewspaper.epaperApp.Utils.MyFirebaseMessagingService;

public class PushTest extends AppTestBase {

    /**
     * Creates the messaging service, delivers one data message to it and returns the single
     * notification the notification manager then holds.
     */
    private static Notification push(String message, String image) {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@gcm.googleapis.com")
                .addData("message", message).addData("image", image).build());
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly one notification must be present after each call; the second push in the test
        // also expects one, so a later message replaces the earlier notification rather than
        // adding to it.
        assertEquals(1, notifications.size());
        return notifications.getNotification(0);
    }

    @Test
    public void messageShowsANotificationWithItsPictureThatOpensTheApp() {
        Notification notification = push("Morning edition is out", NewsFeedTest.FILES + "photo_504.png");
        assertEquals("Morning edition is out", notification.extras.getString(Notification.EXTRA_TITLE));
        // Android 8 and later drop a notification whose channel does not exist.
        assertNotNull(((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(notification.getChannelId()));
        Bitmap picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        // The big-picture extra must be a bitmap 160 by 120 pixels.
        assertEquals(160, picture.getWidth());
        assertEquals(120, picture.getHeight());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // The server answers an unknown file name with 404, yet the notification must still be
        // posted, just without a picture.
        notification = push("Evening edition is out", NewsFeedTest.FILES + "no_such_picture.png");
        assertEquals("Evening edition is out", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
    }
}
