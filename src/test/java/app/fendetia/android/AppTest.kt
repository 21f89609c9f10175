package app.fendetia.android

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import app.fendetia.android.utils.NaraePreference
import app.fendetia.backend.StandInServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app as Robolectric starts it, with its three backends pointed at a stand-in server on
 * 127.0.0.1 and a device id of its own.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StandInServer
    val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Partner and client backends file the device under this id; the legacy backend uses
     * ANDROID_ID alone.
     */
    val uuid get() = ANDROID_ID + app.getString(R.string.app_id)

    @Before
    fun startApp() {
        // A minimum of 1.0.0 is met by the app's 1.0.1, so no forced update appears; tests pass a
        // higher one to get it.
        startBackends("1.0.0")
        // Set before any screen reads it, so every device id in a test comes from this value.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, ANDROID_ID)
        // The preference helper is a process-wide singleton; each test is a fresh install.
        NaraePreference.getInstanceRefresh(app)
    }

    fun startBackends(minimumVersion: String) {
        // Stops the server from startApp when a test calls this again, so only one runs.
        if (::server.isInitialized) server.stop()
        // Port 0 lets the system pick a free port; url() gives the one picked.
        server = StandInServer(0, minimumVersion)
        for (key in listOf("partner_base_url", "client_base_url", "legacy_base_url")) {
            // All three backend URLs point at one local server, so no request leaves the machine.
            GlobalContext.get().koin.setProperty(key, server.url())
        }
    }

    @After
    fun stopApp() {
        server.stop()
        // Stopping Koin lets the next test's application start it again.
        stopKoin()
    }

    /** Runs the main thread until the condition holds, as network answers arrive. */
    fun idleUntil(condition: () -> Boolean) {
        // The condition is checked after each idle and before the deadline check, so one that
        // turns true on the last pass still passes.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in 10 s" }
            // The pause lets network threads post their answers for the next idle to run.
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Delivers a push message to the messaging service that the manifest registers. */
    fun deliverPush(data: Map<String, String>) {
        // setPackage limits resolution to this app's own messaging service.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        @Suppress("UNCHECKED_CAST")
        val service = Class.forName(app.packageManager.resolveService(intent, 0)!!.serviceInfo.name) as Class<Service>
        // Flags 0, start id 1.
        Robolectric.buildService(service, intent).create().startCommand(0, 1)
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** The screen the app opened last, as Android would start it. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    companion object {
        const val ANDROID_ID = "a1b2c3d4e5f60718"
    }
}
