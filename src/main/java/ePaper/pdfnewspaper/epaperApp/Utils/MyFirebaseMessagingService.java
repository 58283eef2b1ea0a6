/*
 * Receives Firebase Cloud Messaging messages and turns each one into a system notification.
 * onMessageReceived logs the sender and payloads, then reads the text, image URL and
 * target-activity value from the data map. It downloads the image with getBitmapfromUrl and passes
 * all three values to sendNotification. The notification opens MainActivity and carries the
 * target-activity value along as an extra.
 */
package ePaper.pdfnewspaper.epaperApp.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ePaper.pdfnewspaper.epaperApp.MainActivity;
import ePaper.pdfnewspaper.epaperApp.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Holds the last downloaded image; each message overwrites it, and it is null when the
     * download fails.
     */
    Bitmap bitmap;
    private static final String TAG = "FirebaseMessageService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // A key missing from the data map yields null here; a null image value makes the download
        // throw, which is caught, so the bitmap ends up null.
        String message = remoteMessage.getData().get("message");
        String imageUri = remoteMessage.getData().get("image");
        String openActivity = remoteMessage.getData().get("AnotherActivity");
        bitmap = getBitmapfromUrl(imageUri);
        sendNotification(message, bitmap, openActivity);
    }

    // Create and show a simple notification containing the received FCM message.
    private void sendNotification(String messageBody, Bitmap img, String anotherActivity) {
        // The AnotherActivity value is passed through unchanged for MainActivity to read;
        // CLEAR_TOP clears the activities above an existing MainActivity instead of stacking
        // another one.
        Intent intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("AnotherActivity", anotherActivity);
        PendingIntent contentIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // TAG also serves as the channel ID, so it must match the ID of the channel created below.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, TAG)
                .setLargeIcon(img)/*Notification icon image*/
                .setSmallIcon(R.drawable.final_icon)
                .setContentTitle(messageBody)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(img))
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setContentIntent(contentIntent);

        NotificationManager manager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From Android 8 a notification is shown only in a channel that exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(TAG, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // With a fixed ID of 0, each new message replaces the previous notification instead of
        // adding another.
        manager.notify(0, mBuilder.build());
    }

    /**
     * Opens the URL and decodes the response body into a Bitmap; a null or malformed URL or a
     * network error is caught and yields null, and decodeStream itself returns null for data it
     * cannot decode.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                // Closing the stream and disconnecting run even when decoding throws.
                input.close();
                connection.disconnect();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }
}
