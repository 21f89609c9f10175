/*
 * Opens the web screen with and without a urlPath. It checks how the screen registers the device
 * with the partner, client and legacy backends, or blocks with a forced update when the version is
 * below the legacy minimum. It drives the page's bridge, the web view client and the chrome
 * client, and checks what each does on the screen. It also covers the footer, the back key,
 * permission prompts and downloads. Permission prompts are answered through answerPermissions, and
 * dialogs through answerDialog, which also runs the main thread.
 */
package app.fendetia.android

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.fendetia.android.common.GeneralConstants
import app.fendetia.android.repository.ClientDataRepository
import app.fendetia.android.view.component.StandardJavascriptBridge
import app.fendetia.android.view.setting.SettingActivity
import app.fendetia.android.view.webview.WebViewActivity
import app.fendetia.backend.StandInServer.CLIENT
import app.fendetia.backend.StandInServer.LEGACY
import app.fendetia.backend.StandInServer.PARTNER
import com.android.internal.view.menu.ContextMenuBuilder
import com.google.firebase.iid.FirebaseInstanceId
import okhttp3.OkHttpClient
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.logging.Filter
import java.util.logging.Logger

class WebViewTest : AppTest() {

    /**
     * Passing null leaves out the urlPath extra, so the screen falls back to its home page.
     */
    private fun open(url: String? = "https://page.example/start"): WebViewActivity {
        val intent = Intent(app, WebViewActivity::class.java)
        url?.let { intent.putExtra("urlPath", it) }
        return start(WebViewActivity::class.java, intent)
    }

    /**
     * Partner and client records are keyed by uuid, the legacy record by the bare ANDROID_ID.
     */
    private fun awaitDevices() = idleUntil {
        server.device(PARTNER, uuid) != null && server.device(CLIENT, uuid) != null && server.device(LEGACY, ANDROID_ID) != null
    }

    /**
     * Null while the device is unregistered or the field is absent.
     */
    private fun field(backend: String, name: String) = server.device(backend, uuid)?.get(name)?.asString

    /** Answers the screen's last permission prompt as a person would. */
    private fun answerPermissions(activity: WebViewActivity, result: Int) {
        val asked = shadowOf(activity).lastRequestedPermission
        // One result per requested permission, all with the same answer.
        val answer = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(asked.requestedPermissions.size) { result })
        // Activity routes results tagged with the requestPermissions prefix to
        // onRequestPermissionsResult, as a real answer would.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, answer)
    }

    private fun latestDialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    /**
     * The idle lets the work the button's handler posts run before the test checks it.
     */
    private fun answerDialog(button: Int) {
        latestDialog().getButton(button).performClick()
        idle()
    }

    @Test
    fun loadsItsUrlRegistersTheDeviceWithItsTokenAndSendsTheDeviceInfo() {
        val logged = mutableListOf<String>()
        // The filter records each OkHttp log message; since add returns true, the && false makes
        // the filter return false and the message is not printed.
        Logger.getLogger(OkHttpClient::class.java.name).filter = Filter { logged.add(it.message) && false }
        val activity = open()
        assertEquals("https://page.example/start", shadowOf(activity.webView).lastLoadedUrl)

        awaitDevices()
        // The Firebase instance token that the screen sends as the device's push token.
        val token = FirebaseInstanceId.getInstance().instanceId.result!!.token
        assertEquals(token, field(PARTNER, "token"))
        assertEquals(token, field(CLIENT, "token"))
        val legacy = server.device(LEGACY, ANDROID_ID)
        // The legacy backend gets the app id, the token, platform type 1 and the version name.
        assertEquals(listOf("fendetia", token, "1", "1.0.1"), listOf("app_id", "token", "platform_type", "version_name").map { legacy[it].asString })
        assertTrue(logged.none { token in it })
        idle()
        // Version 1.0.1 meets the minimum of 1.0.0, so no update dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        val notifications = app.getSystemService(NotificationManager::class.java)
        // Opening the screen creates both notification channels.
        for (channel in listOf(R.string.default_notification_channel_id, R.string.default_notification_channel_call_id)) {
            assertNotNull(notifications.getNotificationChannel(app.getString(channel)))
        }

        // Within a second of opening, the screen loads a script that gives the page the platform
        // and the version name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("javascript:receiveDeviceInfo('android', '1.0.1', 2);", shadowOf(activity.webView).lastLoadedUrl)
    }

    @Test
    fun withoutUrlPathLoadsTheHomePage() {
        assertEquals("https://app.service.example/frame/check/", shadowOf(open(null).webView).lastLoadedUrl)
    }

    @Test
    fun versionBelowTheLegacyMinimumShowsTheForcedUpdateThatOpensTheStore() {
        // A minimum of 2.0.0 is above the app's 1.0.1, so the forced update dialog appears.
        startBackends("2.0.0")
        open()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("필수 업데이트가 존재합니다. 스토어로 이동합니다.", shadowOf(latestDialog()).message)
        // The legacy backend registers nothing while the update is pending.
        assertNull(server.device(LEGACY, ANDROID_ID))

        answerDialog(DialogInterface.BUTTON_POSITIVE)
        // The store page opened is the one for the app's own package.
        assertEquals("market://details?id=app.fendetia.android", nextStarted()!!.dataString)
    }

    @Test
    fun pageBridgeReachesTheScreenAndBothBackends() {
        val activity = open()
        awaitDevices()
        // The same bridge object that setClient added under the bridge name.
        val bridge = shadowOf(activity.webView).getJavascriptInterface(GeneralConstants.JAVASCRIPT_BRIDGE_NAME) as StandardJavascriptBridge

        // The partner stores the first argument as user_id and the second as device_1; the client
        // stores only the user id.
        bridge.onLoginUser("user-7", "group-2")
        idleUntil { field(PARTNER, "user_id") != null && field(CLIENT, "user_id") != null }
        assertEquals(listOf("user-7", "group-2", "user-7"), listOf(field(PARTNER, "user_id"), field(PARTNER, "device_1"), field(CLIENT, "user_id")))
        // Through the repository, the Bearer prefix is removed, so Bearer token-7 becomes token-7.
        GlobalContext.get().koin.get<ClientDataRepository>().login(uuid, "Bearer token-7", "user-7").blockingGet()
        assertEquals("token-7", field(CLIENT, "token"))

        // Each change of the setting must reach both backends before the test goes on.
        bridge.changeNotificationSetting(false)
        idleUntil { field(PARTNER, "receives_general_notification") == "false" && field(CLIENT, "receives_general_notification") == "false" }
        bridge.changeNotificationSetting(true)
        idleUntil { field(PARTNER, "receives_general_notification") == "true" && field(CLIENT, "receives_general_notification") == "true" }

        bridge.showToast("hello")
        // The shared link is wrapped in a chooser, with the link as EXTRA_TEXT of the inner
        // intent.
        bridge.onShareLink("https://page.example/share")
        idle()
        assertEquals("hello", ShadowToast.getTextOfLatestToast())
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("https://page.example/share", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // Two history entries let both goBack and goForward run; each is called once.
        shadowOf(activity.webView).pushEntryToHistory("https://page.example/a")
        shadowOf(activity.webView).pushEntryToHistory("https://page.example/b")
        bridge.goBack()
        bridge.goForward()
        idle()
        assertEquals(1, shadowOf(activity.webView).goBackInvocations)
        assertEquals(1, shadowOf(activity.webView).goForwardInvocations)
        // loadUrl loads the given page, and goHome returns to the same home page that a missing
        // urlPath opens.
        bridge.loadUrl("https://page.example/other")
        idle()
        assertEquals("https://page.example/other", shadowOf(activity.webView).lastLoadedUrl)
        bridge.goHome()
        idle()
        assertEquals("https://app.service.example/frame/check/", shadowOf(activity.webView).lastLoadedUrl)
        // Robolectric's default network state counts as connected.
        assertTrue(bridge.hasConnection())
    }

    @Test
    fun outsideSchemesOpenTheirAppsInsteadOfLoading() {
        val activity = open()
        val client = shadowOf(activity.webView).webViewClient
        // An https link is not handed on, so the call returns false and WebView loads it.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://page.example/next"))

        // tel: is one of the handed-on schemes and opens as ACTION_VIEW with the same URI.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "tel:0212345678"))
        assertEquals(Intent.ACTION_VIEW to "tel:0212345678", nextStarted()!!.let { it.action to it.dataString })
        // A market: link reaches openMarket, which rebuilds a store URI from the id
        // com.example.app.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "market://details?id=com.example.app"))
        assertEquals("market://details?id=com.example.app", nextStarted()!!.dataString)
        // The intent: URL is parsed into a zxing scheme URI, limited to the given package and
        // marked BROWSABLE.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end"))
        val app = nextStarted()!!
        assertEquals("zxing://scan/" to "com.example.scanner", app.dataString to app.`package`)
        assertTrue(app.hasCategory(Intent.CATEGORY_BROWSABLE))

        // With checkActivities on, starting an intent that nothing handles would throw.
        shadowOf(this.app).clearNextStartedActivities()
        shadowOf(this.app).checkActivities(true)
        // An intent URL without a package still returns true; the screen starts nothing and throws
        // nothing.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "intent://scan/#Intent;scheme=zxing;end"))
        assertNull(nextStarted())
    }

    @Test
    fun pageLoadShowsTheProgressBarUntilItFinishes() {
        val activity = open()
        val client = shadowOf(activity.webView).webViewClient
        // The client shows the progress bar on page start and hides it again on finish.
        client.onPageStarted(activity.webView, "https://page.example/next", null)
        assertEquals(View.VISIBLE, activity.progressBar.visibility)
        client.onPageFinished(activity.webView, "https://page.example/next")
        assertEquals(View.GONE, activity.progressBar.visibility)
    }

    @Test
    fun footerShowsOnceThePageHasLoadedAndItsEventsReachControlFooter() {
        val activity = open()
        // The footer stays hidden until the first page has finished loading.
        assertFalse(activity.viewDataBinding.footer5.isShown)
        shadowOf(activity.webView).webViewClient.onPageFinished(activity.webView, "https://page.example/start")
        assertTrue(activity.viewDataBinding.footer5.isShown && activity.findViewById<View>(R.id.viewDivider).isShown)
        activity.viewDataBinding.footer5.performClick()
        idle()
        assertEquals(SettingActivity::class.java.name, nextStarted()!!.component!!.className)

        // Footer event 5 shares the current page URL through a chooser.
        activity.viewModel.touchCustomFooter(5)
        idle()
        assertEquals("https://page.example/start", nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // Footer 6 asks first and closes the screen only on the positive answer.
        activity.viewDataBinding.footerContainer6.performClick()
        idle()
        assertFalse(activity.isFinishing)
        answerDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backGoesBackInHistoryElseNeedsASecondPressWithinThreeSeconds() {
        val activity = open()
        // While the web view has history, back goes back in the page and does not warn.
        shadowOf(activity.webView).setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, shadowOf(activity.webView).goBackInvocations)

        shadowOf(activity.webView).setCanGoBack(false)
        // With no history, the first press shows the finish message and the screen stays open.
        activity.onBackPressed()
        assertEquals(app.getString(R.string.main_finish_msg), ShadowToast.getTextOfLatestToast())
        // After three seconds the warning has lapsed, so one press warns again and only a further
        // immediate press closes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun chromeClientHandsDialogsFileChoosingFullScreenAndLocationToTheScreen() {
        val activity = open()
        val chrome = shadowOf(activity.webView).webChromeClient

        var confirmed = false
        // The alert's text appears in a dialog, and its positive button confirms the JsResult,
        // setting confirmed to true.
        assertTrue(chrome.onJsAlert(activity.webView, "https://page.example/start", "Saved", JsResult { confirmed = it.result }))
        assertEquals("Saved", shadowOf(latestDialog()).message)
        answerDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(confirmed)
        val confirm = JsResult {}
        // The negative button of the confirm dialog cancels its JsResult.
        assertTrue(chrome.onJsConfirm(activity.webView, "https://page.example/start", "Delete?", confirm))
        answerDialog(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(shadowOf(confirm).wasCancelled())

        var chosen: Array<Uri>? = null
        // The screen wraps the chooser in ACTION_CHOOSER and waits for a result.
        assertTrue(chrome.onShowFileChooser(activity.webView, ValueCallback { chosen = it }, FileChooserParams()))
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, request.intent.action)
        val picked = Uri.parse("content://media/external/images/1")
        // The picked URI is delivered to the page's callback as a one-element array.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertArrayEquals(arrayOf(picked), chosen)

        val video = View(activity)
        var hidden = false
        // The full-screen view is attached to the window's decor view, and hiding it detaches it
        // and calls the hide callback.
        chrome.onShowCustomView(video) { hidden = true }
        assertSame(activity.window.decorView, video.parent)
        chrome.onHideCustomView()
        assertNull(video.parent)
        assertTrue(hidden)

        // Answers the prompt the screen raised when it opened, so the next prompt checked is the
        // location one.
        answerPermissions(activity, PackageManager.PERMISSION_GRANTED)
        var allowed: Boolean? = null
        chrome.onGeolocationPermissionsShowPrompt("https://page.example", GeolocationPermissions.Callback { _, allow, _ -> allowed = allow })
        val asked = shadowOf(activity).lastRequestedPermission
        // Location prompts use request code 1.
        assertEquals(1, asked.requestCode)
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in asked.requestedPermissions)
        // An empty result denies the location, and the page's callback gets false.
        activity.onRequestPermissionsResult(1, arrayOf(), IntArray(0))
        assertEquals(false, allowed)
        // A granted answer to the same prompt calls the page's callback again, now with true.
        answerPermissions(activity, PackageManager.PERMISSION_GRANTED)
        assertEquals(true, allowed)

        // Once the permission is already held, the page is allowed at once and nothing is started.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app).clearNextStartedActivities()
        allowed = null
        chrome.onGeolocationPermissionsShowPrompt("https://page.example", GeolocationPermissions.Callback { _, allow, _ -> allowed = allow })
        assertEquals(true, allowed)
        assertNull(nextStarted())
    }

    @Test
    fun downloadsAFileOnceStorageIsAllowedAndAnImageFromTheLongPressMenu() {
        val activity = open()
        answerPermissions(activity, PackageManager.PERMISSION_GRANTED)
        val download = shadowOf(activity.webView).downloadListener
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Without storage permission the screen asks with request code 601 and queues nothing.
        download.onDownloadStart("https://page.example/files/7", "agent", "attachment; filename=\"report.pdf\"", "application/pdf", 10)
        assertEquals(601, shadowOf(activity).lastRequestedPermission.requestCode)
        assertEquals(0, manager.requestCount)

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With permission the file is queued, and the toast names report.pdf, taken from the
        // content disposition's filename.
        download.onDownloadStart("https://page.example/files/7", "agent", "attachment; filename=\"report.pdf\"", "application/pdf", 10)
        assertEquals(1, manager.requestCount)
        assertEquals("report.pdf 파일 다운로드 중", ShadowToast.getTextOfLatestToast())

        // A long press on an image gives a hit-test result of IMAGE_TYPE with the image's URL.
        shadowOf(activity.webView).setHitTestResult(
            org.robolectric.shadows.ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://page.example/cat.png"))
        val menu = ContextMenuBuilder(activity)
        activity.onCreateContextMenu(menu, activity.webView, null)
        // Item id 1 of the image's context menu queues that image as the second download.
        menu.performIdentifierAction(1, 0)
        assertEquals(2, manager.requestCount)
        assertEquals(Uri.parse("https://page.example/cat.png"), shadowOf(manager.getRequest(1)).uri)
    }

    /**
     * Minimal chooser parameters: single open mode, any type, no capture, and a plain
     * ACTION_GET_CONTENT intent.
     */
    private class FileChooserParams : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("*/*")
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
    }
}
