/*
 * Builds channel-aware notifications from an FCM data message, using Notification.Builder with a
 * channel id. It follows the same flow as the pre-channel variant: read title, message, urlPath
 * and imageUrl, build a PendingIntent to MainActivity, then choose a big-picture or big-text
 * layout. The channel comes from the "channel_id" data key but is accepted only if it matches one
 * of two string resources; anything else uses the default channel. The picture path downloads the
 * image, shows it as the large icon and adds a fixed Korean subtext. Any failure drops back to the
 * big-text layout on the same channel.
 */
package app.fendetia.android.fcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.fendetia.android.R;
import app.fendetia.android.view.main.MainActivity;

import com.google.firebase.messaging.RemoteMessage;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import timber.log.Timber;

/**
 * Holds only the Context used for string lookups, builders and PendingIntents.
 */
public class OreoNotificationCenter {
    private final Context context;
    public OreoNotificationCenter(Context context){
        this.context = context;
    }

    public Notification customizeNotification(RemoteMessage remoteMessage){
        // data
		String title = remoteMessage.getData().get("title");
		String msg = remoteMessage.getData().get("message");
        String urlPath = remoteMessage.getData().get("urlPath");
        String imageUrl = remoteMessage.getData().get("imageUrl");

		String notificationChannelId = remoteMessage.getData().get("channel_id");

		// Only the known channels are accepted; anything else falls back to the default channel
		String channelId;
		// Example: null, "" or any unknown id such as "promo" gives the default channel. Only an
		// exact match with the default or the call channel string is kept.
		if (notificationChannelId == null ||
				notificationChannelId.isEmpty() ||
				!(notificationChannelId.equals(context.getString(R.string.default_notification_channel_id)) ||
						notificationChannelId.equals(context.getString(R.string.default_notification_channel_call_id)))) {
			channelId = context.getString(R.string.default_notification_channel_id);
		} else {
			channelId = notificationChannelId;
		}

        Intent intent = new Intent(context, MainActivity.class);
		// CLEAR_TOP reuses an existing MainActivity in the task by closing the activities above
		// it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pIntent = null;

		// Only a non-empty urlPath starting with "http" is put into the intent. Request code 1
		// keeps that PendingIntent apart from the plain one with code 0.
		if (!TextUtils.isEmpty(urlPath) && urlPath.startsWith("http")) {
			// If Url path is valid, send url to main activity
			intent.putExtra("urlPath", urlPath);
			pIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		} else {
			pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		}

        Notification notification;
		if(!TextUtils.isEmpty(imageUrl)) {
			notification = customizeImageNotification(channelId, title, msg, imageUrl, pIntent);
		} else {
            notification = customizeLargeTextNotification(channelId, title, msg, pIntent);
        }
        return notification;
    }

    private Notification customizeImageNotification(String channelId, String title, String message, String imageUrl, PendingIntent pIntent){
        Timber.d("customize notification");
        URL url;
        // The builder is created before the try block. If a step fails, the fallback builds a
        // fresh builder, so nothing set here carries over.
        Notification.Builder builder = new Notification.Builder(context, channelId);
        builder.setChannelId(channelId);
        // Asks launchers that show badges to use the small icon for this notification.
        builder.setBadgeIconType(Notification.BADGE_ICON_SMALL);
        try {
            url = new URL(imageUrl);
            URLConnection connection = url.openConnection();
            connection.connect();
            InputStream input = new BufferedInputStream(connection.getInputStream());
            // The same bitmap serves as both the expanded picture and the large icon.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            Notification.BigPictureStyle s = new Notification.BigPictureStyle().bigPicture(bitmap).setBigContentTitle(title).setSummaryText(message);
            Notification.Builder builderLocal = PushUtils.setNotificationCommonSetting(builder, pIntent, context);
            builderLocal
                    .setLargeIcon(bitmap)
                    .setSmallIcon(R.drawable.push)
                    .setContentTitle(TextUtils.isEmpty(title) ? message : title)
                    .setContentText(message)
                    .setSubText("펼쳐서 자세한 내용을 확인하실 수 있어요!")
                    .setContentIntent(pIntent)
                    .setStyle(s)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);

            return builderLocal.build();
        } catch (Exception e) {
            // Any exception, such as a bad URL, a network error or a builder failure, yields the
            // text layout instead.
            return customizeLargeTextNotification(channelId, title, message, pIntent);
        }
    }

    // 알림창이 길 때
    private Notification customizeLargeTextNotification(String channelId, String title, String message, PendingIntent pIntent){
        Timber.d("customizeLargeTextNotification");
        Notification.Builder builder;
        // The channel id is given to the builder constructor. The common settings are applied
        // before the content fields.
        builder = PushUtils.setNotificationCommonSetting(new Notification.Builder(context, channelId), pIntent, context);
        builder.setSmallIcon(R.drawable.push);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setWhen(System.currentTimeMillis());
        Notification.BigTextStyle textStyle = new Notification.BigTextStyle();
        textStyle.bigText(message);
        String time= PushUtils.getTime();
        // The expanded view's summary shows the receive time from PushUtils.getTime.
        textStyle.setSummaryText(time);
        builder.setStyle(textStyle);
        builder.setContentIntent(pIntent);
        builder.setAutoCancel(true);
        // Every notification shows a count of 1.
        builder.setNumber(1);

        return builder.build();
    }
}
