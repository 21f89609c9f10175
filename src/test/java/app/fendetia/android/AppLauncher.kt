package app.fendetia.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import app.fendetia.android.view.guide.GuideActivity
import app.fendetia.android.view.splash.SplashActivity
import app.fendetia.android.view.webview.WebViewActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app the way Android does, from the manifest's launcher activity, and follows each
 * screen it opens until the web screen: the splash's two seconds pass, and on the guide a person
 * pages to the end and taps start.
 */
object AppLauncher {

    fun launch(extras: Bundle?, onScreen: (Activity) -> Unit): List<Activity> {
        val app = RuntimeEnvironment.getApplication()
        // The manifest's launcher activity; !! fails the run if there is none.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        extras?.let { intent.putExtras(it) }
        return follow(intent, onScreen)
    }

    /** Opens the intent's screen and each screen that it opens in turn, up to the web screen. */
    fun follow(start: Intent, onScreen: (Activity) -> Unit): List<Activity> {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = start
        val screens = mutableListOf<Activity>()
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            // setup takes the screen through create, start and resume, as a person's launch would.
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            screens += activity
            onScreen(activity)
            when (activity) {
                is WebViewActivity -> break
                is SplashActivity -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
                is GuideActivity -> {
                    val pager = activity.findViewById<ViewPager>(R.id.event_vipg)
                    // Starts at 1 because the pager opens on page 0; idling first lets each page
                    // change be handled before the next.
                    for (page in 1 until pager.adapter!!.count) {
                        shadowOf(Looper.getMainLooper()).idle()
                        pager.setCurrentItem(page, false)
                    }
                    // checkedPerformClick fails if start is still disabled, which it is on every
                    // page but the last.
                    shadowOf(activity.findViewById<Button>(R.id.btnPass)).checkedPerformClick()
                    shadowOf(Looper.getMainLooper()).idle()
                }
            }
            // null when the screen opened nothing, which ends the walk.
            intent = shadowOf(app).nextStartedActivity
        }
        return screens
    }

    /** The screen's class, and for the web screen the URL its web view loads. */
    fun describe(activity: Activity): String = when (activity) {
        is WebViewActivity -> "${activity.javaClass.name} ${shadowOf(activity.webView).lastLoadedUrl}"
        else -> activity.javaClass.name
    }
}
