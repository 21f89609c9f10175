/*
 * Turns an FCM data message into a Notification that opens MainActivity. customizeNotification
 * reads title, message, urlPath and imageUrl from the data map and builds a PendingIntent. It then
 * picks a big-picture notification when imageUrl is not empty, otherwise a big-text one. The
 * picture path downloads the image on the calling thread. On any exception it falls back to the
 * big-text builder with the same text and intent. Both paths apply
 * PushUtils.setNotificationCommonSetting, which adds max priority, the alarm category, a
 * full-screen intent and a custom sound.
 */
package app.fendetia.android.fcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.fendetia.android.R;
import app.fendetia.android.view.main.MainActivity;

import com.google.firebase.messaging.RemoteMessage;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import timber.log.Timber;

/**
 * Holds only the Context used for resources, builders and PendingIntents.
 */
public class BasicNotificationCenter {
    private final Context context;

    public BasicNotificationCenter(Context context){
        this.context = context;
    }

    /**
     * A key missing from the data map gives null. A null title or message is passed on to the
     * builders unchanged.
     */
    public Notification customizeNotification(RemoteMessage remoteMessage){
        // data
		String title = remoteMessage.getData().get("title");
		String msg = remoteMessage.getData().get("message");
        String urlPath = remoteMessage.getData().get("urlPath");
        String imageUrl = remoteMessage.getData().get("imageUrl");
        Intent intent = new Intent(context, MainActivity.class);
		// With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
		// closed instead of a new copy being stacked on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pIntent = null;

		if (!TextUtils.isEmpty(urlPath) && urlPath.startsWith("http")) {
			// If Url path is valid, send url to main activity
			intent.putExtra("urlPath", urlPath);
			// Request codes 1 and 0 keep the URL launch and the plain launch as separate
			// PendingIntents. FLAG_UPDATE_CURRENT replaces the extras of an existing one with the
			// same code, so two URL pushes in a row both open the later urlPath.
			pIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		} else {
			pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		}

		Notification notification;
		// If imageUrl is null or empty, no download is attempted.
		if(!TextUtils.isEmpty(imageUrl)) {
			notification = customizeImageNotification(title, msg, imageUrl, pIntent);
		} else {
            notification = customizeLargeTextNotification(title, msg, pIntent);
        }
        return notification;
    }

    /**
     * Blocking network read. Any failure in opening, connecting, reading or building sends the
     * text version back to the caller.
     */
    private Notification customizeImageNotification(String title, String message, String imageUrl, PendingIntent pIntent){
        Timber.d("customize notification");
        URL url;
        try {
            url = new URL(imageUrl);
            URLConnection connection = url.openConnection();
            connection.connect();
            InputStream input = new BufferedInputStream(connection.getInputStream());
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            // The message becomes the summary line under the expanded picture.
            NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setBigContentTitle(title).setSummaryText(message);
            // The common settings go in first. The chained calls that follow then set the content
            // intent, the picture style, the text, the timestamp and auto-cancel.
            NotificationCompat.Builder builder = PushUtils.setNotificationCommonSetting((new NotificationCompat.Builder(context))
                    .setSmallIcon(R.drawable.push)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push)), pIntent, context)
                    .setContentIntent(pIntent)
                    .setStyle(s)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);
            return builder.build();
        } catch (Exception e) {
            // Catches every Exception, including a malformed URL, so a bad imageUrl still produces
            // a notification.
            return customizeLargeTextNotification(title, message, pIntent);
        }
    }

    // 알림창이 길 때
    private Notification customizeLargeTextNotification(String title, String message, PendingIntent pIntent){
        // On API 16 and later, the framework builder is used with a big-text style. Older versions
        // get a simpler compat notification.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            Timber.d("higher version than jelly bean");
            Notification.Builder builder = PushUtils.setNotificationCommonSetting(new Notification.Builder(context), pIntent, context);
            builder.setSmallIcon(R.drawable.push);
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setWhen(System.currentTimeMillis());
            Notification.BigTextStyle textStyle = new Notification.BigTextStyle();
            textStyle.bigText(message);
            // The summary line shows the receive time as formatted by PushUtils.getTime.
            String time= PushUtils.getTime();
            textStyle.setSummaryText(time);
            builder.setStyle(textStyle);
            builder.setContentIntent(pIntent);
            builder.setAutoCancel(true);
            // Sets the displayed count to 1 on every notification; it never adds up.
            builder.setNumber(1);

            return builder.build();
        } else {
            Timber.d("lower version than jelly bean");
            // The compat path sets no expanded style, so only the single-line title and text are
            // shown.
            NotificationCompat.Builder builder =
                    PushUtils.setNotificationCommonSetting((new NotificationCompat.Builder(context))
                            .setSmallIcon(R.drawable.push)
                            .setContentTitle(title)
                            .setContentText(message)
                            .setContentIntent(pIntent)
                            .setWhen(System.currentTimeMillis())
                            .setAutoCancel(true), pIntent, context);
            return builder.build();
        }
    }
}
