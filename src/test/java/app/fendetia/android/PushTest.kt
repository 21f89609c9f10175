/*
 * Delivers pushes to the messaging service that the manifest registers. Each push becomes a
 * notification, is stored with its link and raises the badge count by one. A tap on it leads
 * through the launch screens to the page it names. A second test checks the fallback to the
 * default channel and the plain text style when the image cannot be fetched.
 */
package app.fendetia.android

import android.app.Notification
import android.app.NotificationManager
import app.fendetia.android.lib.pushStroage.PushMessageStorage
import app.fendetia.android.utils.NaraePreference
import app.fendetia.android.view.main.MainActivity
import app.fendetia.android.view.splash.SplashActivity
import app.fendetia.android.view.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PushTest : AppTest() {

    /**
     * All notifications posted so far, in the order they were posted.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun aMessageIsShownStoredCountedAndItsTapOpensItsPage() {
        // With the guide marked as seen, the tap's path goes through the splash, not the guide.
        NaraePreference.getInstance(app).put("VISITED_GUIDE", true)
        deliverPush(mapOf("id" to "5", "title" to "Hello", "message" to "News today", "urlPath" to "https://page.example/news/5"))

        val notification = notifications.single()
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.channelId)
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(listOf("Hello" to "https://page.example/news/5"), PushMessageStorage(app).list.map { it.title to it.link })
        // The first message brings the badge count from 0 to 1.
        assertEquals(1, NaraePreference.getInstance(app).getValue("badge_count", 0))

        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // The tap's saved intent is opened exactly as the launcher would open it, screen after
        // screen.
        val screens = AppLauncher.follow(tap) {}
        assertEquals(listOf(MainActivity::class.java, SplashActivity::class.java, WebViewActivity::class.java), screens.map { it.javaClass })
        assertEquals("https://page.example/news/5", shadowOf((screens.last() as WebViewActivity).webView).lastLoadedUrl)
    }

    @Test
    fun channelRulesAndAnImageThatCannotBeFetched() {
        // An unknown channel id and an image URL that cannot be fetched.
        deliverPush(mapOf("id" to "1", "title" to "A", "message" to "a", "channel_id" to "unknown",
            "imageUrl" to "http://127.0.0.1:1/missing.png"))
        deliverPush(mapOf("id" to "2", "title" to "B", "message" to "b",
            "channel_id" to app.getString(R.string.default_notification_channel_call_id)))

        // The notifications come back in delivery order, so the first is the unknown channel's.
        val (unknown, call) = notifications
        assertEquals(app.getString(R.string.default_notification_channel_id), unknown.channelId)
        assertEquals(Notification.BigTextStyle::class.java.name, unknown.extras.getString(Notification.EXTRA_TEMPLATE))
        assertEquals(app.getString(R.string.default_notification_channel_call_id), call.channelId)
        // Two deliveries, two counts: the failed image did not stop the second message.
        assertEquals(2, NaraePreference.getInstance(app).getValue("badge_count", 0))
    }
}
