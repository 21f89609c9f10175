/*
 * Static helpers shared by the notification builders: vibration patterns, identical common
 * settings for the compat and framework builders, a badge counter kept in NaraePreference and
 * broadcast to the launcher, a lookup of this app's launcher activity, and a timestamp string. The
 * class keeps no state of its own apart from the two public vibration arrays. Callers can modify
 * those arrays because the getter returns the field itself.
 */
package app.fendetia.android.fcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import app.fendetia.android.utils.NaraePreference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PushUtils {

	/**
	 * Vibration patterns in milliseconds: the first value is the delay before the first buzz, then
	 * on and off times alternate.
	 */
	public static long[] defaultVibrationPattern = {100, 1000};

	// Count 9
	public static long[] longVibrationPattern = {100,200,300,400,500, 400,300,200, 400};

	/**
	 * Returns the shared array itself, so a caller that changes it changes the pattern for
	 * everyone.
	 */
	public static long[] getCustomMessageVibrationPattern() {
		return longVibrationPattern;
	}

	/**
	 * Repeats longVibrationPattern 20 times in order, giving 20 × 9 = 180 entries.
	 */
	public static long[] getCustomCallVibrationPattern() {
		// count 20
		ArrayList<Long> vibrationDatas = new ArrayList<>();
		final int count = 20;
		for (int i = 0; i < count; i++) {
			for (int j = 0; j < longVibrationPattern.length; j++) {
				vibrationDatas.add(longVibrationPattern[j]);
			}
		}

		// Unboxes the list into the primitive array that vibration APIs take.
		long[] vibrate = new long[vibrationDatas.size()];
		int i = 0;
		for (Long data: vibrationDatas) {
			vibrate[i++] = data;
		}
        return vibrate;
	}

	/**
	 * Compat overload. It sets max priority, the alarm category and a full-screen intent with the
	 * high-priority flag set, turns on all defaults, and sets a sound URI built from the package
	 * name plus a fixed numeric path. It returns the same builder so calls can be chained.
	 */
	public static NotificationCompat.Builder setNotificationCommonSetting(NotificationCompat.Builder builder, PendingIntent fullPendingIntent, Context context) {
		builder.setPriority(NotificationCompat.PRIORITY_MAX);
		builder.setCategory(Notification.CATEGORY_ALARM);
		builder.setFullScreenIntent(fullPendingIntent, true);
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setSound(Uri.parse("android.resource://"+context.getPackageName()+"/2131558401"));
		return builder;
	}

	/**
	 * Same settings as the compat overload, applied to a framework builder.
	 */
	public static Notification.Builder setNotificationCommonSetting(Notification.Builder builder, PendingIntent fullPendingIntent, Context context) {
		builder.setPriority(Notification.PRIORITY_MAX);
		builder.setCategory(Notification.CATEGORY_ALARM);
		builder.setFullScreenIntent(fullPendingIntent, true);
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setSound(Uri.parse("android.resource://"+context.getPackageName()+"/2131558401"));
		return builder;
	}

	/**
	 * The stored counter goes up before the launcher check. For example, a stored 4 becomes 5 even
	 * when no launcher activity is found, and the broadcast, if sent, carries 5.
	 */
	public static void setBadge(Context context) {

		String launcherClassName = PushUtils.getLauncherClassName(context);

		int badgeCount = NaraePreference.getInstance(context).getValue("badge_count", 0);
		NaraePreference.getInstance(context).put("badge_count", ++badgeCount);

		if (launcherClassName == null) {
			return;
		}

		// The broadcast names the package and the launcher class so a receiving launcher can find
		// which icon to badge.
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", badgeCount);
		intent.putExtra("badge_count_package_name", context.getPackageName());
		intent.putExtra("badge_count_class_name", launcherClassName);
		context.sendBroadcast(intent);
	}

	// launcher 아이콘이 있는 액티비티의 클래스명을 구한다
	public static String getLauncherClassName(Context context) {

		// Returns the first launcher activity whose package matches this app, compared without
		// regard to case, or null if none matches.
		PackageManager pm = context.getPackageManager();

		//create the intent with default action and category
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		//query the package manager for launcher activities
		List<ResolveInfo> launcherActivities = pm.queryIntentActivities(intent, 0);
		for(ResolveInfo app: launcherActivities) {
			if (app.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
				return app.activityInfo.name;
			}
		}
		return null;
	}

	/**
	 * Returns the current time as "yyyy-MM-dd HH:mm:ss". A new formatter is made on each call, so
	 * no SimpleDateFormat instance is shared between threads.
	 */
	public static String getTime(){
		String pushReceiveTime = null;
		// "HH" is the 24-hour clock, so 14:05 shows as 14:05. The format uses the default locale and
		// time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long date = System.currentTimeMillis();
		pushReceiveTime = dateFormat.format(new Date(date));
		return pushReceiveTime;
	}
}
