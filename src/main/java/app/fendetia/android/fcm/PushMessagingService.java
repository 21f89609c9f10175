package app.fendetia.android.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Build;

import app.fendetia.android.lib.pushStroage.PushMessageStorage;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives push messages: shows each as a notification, stores it for the message list and
 * raises the launcher badge.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // id must be present and numeric. A missing or non-numeric value throws
        // NumberFormatException before anything is shown or stored.
        int id = Integer.parseInt(data.get("id"));

        // Channels exist from Android 8.0 on; the basic center builds without one.
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new OreoNotificationCenter(this).customizeNotification(remoteMessage);
        } else {
            notification = new BasicNotificationCenter(this).customizeNotification(remoteMessage);
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // A later message with the same id replaces this notification; the same id is stored with
        // the message.
        manager.notify(id, notification);

        PushMessageStorage storage = new PushMessageStorage(this);
        storage.conn();
        // Missing title, message, imageUrl or urlPath keys are passed as null.
        storage.addMessage(id, data.get("title"), data.get("message"), data.get("imageUrl"), data.get("urlPath"));
        storage.disconnect();

        PushUtils.setBadge(this);
    }
}
