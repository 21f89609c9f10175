/*
 * Follows the app's start paths as Android would run them, through AppLauncher and the base
 * class's backends. The first start goes main, guide, web screen; later starts go main, splash,
 * web screen and carry urlPath through. Other tests time the splash to the millisecond. One ties a
 * subscription's end to the login screen's destruction. One reads JSON text that arrives in parts.
 */
package app.fendetia.android

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.widget.ImageView
import app.fendetia.android.databinding.LoginActivityBinding
import app.fendetia.android.utils.JsonFileReader
import app.fendetia.android.view.guide.GuideActivity
import app.fendetia.android.view.login.LoginActivity
import app.fendetia.android.view.main.MainActivity
import app.fendetia.android.view.splash.SplashActivity
import app.fendetia.android.view.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import io.reactivex.Observable
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.SequenceInputStream
import java.time.Duration

class LaunchTest : AppTest() {

    @Test
    fun firstStartGoesThroughTheGuideAndTheNextThroughTheSplashWithItsUrlPath() {
        val first = AppLauncher.launch(null) {}
        // The launcher activity passes straight on to the guide, since nothing has recorded a
        // visit yet.
        assertEquals(listOf(MainActivity::class.java, GuideActivity::class.java, WebViewActivity::class.java), first.map { it.javaClass })
        assertEquals("https://app.vendor.example/frame/check/", shadowOf((first.last() as WebViewActivity).webView).lastLoadedUrl)

        val extras = Bundle().apply { putString("urlPath", "https://page.example/news/1") }
        // The guide was finished on the first start, so this start shows the splash instead.
        val second = AppLauncher.launch(extras) {}
        assertEquals(listOf(MainActivity::class.java, SplashActivity::class.java, WebViewActivity::class.java), second.map { it.javaClass })
        assertEquals("https://page.example/news/1", shadowOf((second.last() as WebViewActivity).webView).lastLoadedUrl)
        // Every screen before the web screen finishes itself once it has opened the next.
        assertTrue((first.dropLast(1) + second.dropLast(1)).all { it.isFinishing })
    }

    @Test
    fun aLaterStartWithoutAnHttpUrlPathOpensTheStartPage() {
        AppLauncher.launch(null) {}
        // Neither a missing urlPath nor one with a non-http scheme is loaded; both fall back to
        // the start page.
        for (extras in listOf(null, Bundle().apply { putString("urlPath", "ftp://files.example/a") })) {
            val screens = AppLauncher.launch(extras) {}
            assertEquals("https://app.frame-host.example/frame/check/", shadowOf((screens.last() as WebViewActivity).webView).lastLoadedUrl)
        }
    }

    @Test
    fun splashShowsItsImageThenOpensTheWebScreenAfterTwoSeconds() {
        val created = SystemClock.uptimeMillis()
        val splash = start(SplashActivity::class.java, Intent(app, SplashActivity::class.java).putExtra("urlPath", "https://page.example/a"))
        // This runs the clock to 1990 ms after the splash was created, 10 ms short of its
        // two-second delay, so nothing has started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1990 - SystemClock.uptimeMillis()))
        assertNull(nextStarted())
        assertFalse(splash.isFinishing)

        // 30 ms more brings the clock to 2020 ms, past the delay, and the web screen starts with
        // the same urlPath.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
        val next = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        assertEquals("https://page.example/a", next.getStringExtra("urlPath"))
        assertTrue(splash.isFinishing)
        // The splash image arrives asynchronously and may show only after the screen has moved on.
        idleUntil { splash.findViewById<ImageView>(R.id.imageSplash).drawable != null }
    }

    @Test
    fun loginScreenOpensAndItsSubscriptionsEndWithIt() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = screen.get()
        assertTrue(login.viewDataBinding is LoginActivityBinding)
        assertFalse(login.isFinishing)

        // Observable.never neither completes nor fails, so the subscription ends only when the
        // screen disposes it.
        val subscription = Observable.never<Int>().subscribe()
        login.addDisposable(subscription)
        screen.destroy()
        assertTrue(subscription.isDisposed)
    }

    @Test
    fun jsonTextIsReadToTheEndOfAStreamThatArrivesInParts() {
        // SequenceInputStream yields the bytes in two separate reads, so the reader must keep
        // reading until the end of the stream.
        val parts = SequenceInputStream(ByteArrayInputStream("{\"a\":".toByteArray()), ByteArrayInputStream("1}".toByteArray()))
        assertEquals("{\"a\":1}", JsonFileReader.inputStreamToString(parts))
    }
}
