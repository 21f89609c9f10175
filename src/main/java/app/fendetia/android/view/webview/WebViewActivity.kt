/*
 * Hosts the app's single StandardWebView and connects it to native features. onCreate binds the
 * view model, creates notification channels, finds and configures the web view with a web client
 * and chrome client, loads the start URL, asks for camera access and registers the device.
 * Listener objects built here carry page events back into this activity: progress, file choosers,
 * geolocation, sharing, notification toggles and login. File-chooser and geolocation callbacks are
 * parked in fields and completed later in onActivityResult or onRequestPermissionsResult.
 * Downloads go through the system DownloadManager, and Back walks web history before a two-press
 * exit.
 */
package app.fendetia.android.view.webview

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.ContextMenu
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.fendetia.android.BuildConfig
import app.fendetia.android.R
import app.fendetia.android.base.BaseWebViewActivity
import app.fendetia.android.common.GeneralConstants
import app.fendetia.android.databinding.WebviewActivityBinding
import app.fendetia.android.fcm.PushUtils
import app.fendetia.android.fendetia.listener.FendetiaClientListener
import app.fendetia.android.utils.Alert.AlertUtils
import app.fendetia.android.utils.Network.NetworkUtil
import app.fendetia.android.utils.WebView.WebViewManager
import app.fendetia.android.utils.WebView.getChromeClient
import app.fendetia.android.utils.WebView.moveApp
import app.fendetia.android.utils.WebView.moveMarket
import app.fendetia.android.view.component.StandardChromeClient
import app.fendetia.android.view.component.StandardWebClientListener
import app.fendetia.android.view.component.StandardWebView
import app.fendetia.android.view.component.StandardWebViewClient
import app.fendetia.android.view.setting.SettingActivity

import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult

import java.io.File
import java.io.IOException
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * Request code sent when a download lacks storage permission; onRequestPermissionsResult matches
 * it.
 */
const val PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 601

/**
 * Request code for the location request made in getLocation; its result completes the pending
 * geolocation callback. It shares the value 1 with FILECHOOSER_RESULTCODE, but the two reach
 * different handlers (permission result versus activity result).
 */
const val PERMISSION_REQUEST_FINE_LOCATION = 1

/**
 * Request code matched in onRequestPermissionsResult, where a denial shows a location toast.
 */
const val PERMISSION_REQUEST_GPS = 3

/** 웹 뷰 액티비티 */

class WebViewActivity : BaseWebViewActivity<WebviewActivityBinding, WebViewViewModel>() {

    /**
     * Assigned in init() as ANDROID_ID followed by the app_id string; onLoginUser reads it, so
     * init() must have run first.
     */
    lateinit var uuid: String

    /**
     * True only between a first Back press at the root page and the handler's MSG_FINISH; a second
     * press while it is true ends the app.
     */
    private var isFinishFlag = false

    /**
     * Assigned in initWebView from the layout and registered with WebViewManager; observers,
     * listeners and Back handling all read it afterwards.
     */
    lateinit var webView: StandardWebView

    /**
     * Made visible and gone by the web client listener around page loads.
     */
    lateinit var progressBar: RelativeLayout

    /**
     * Multi-file chooser callback for API 21+, set in showFileChooser; onActivityResult answers it
     * once, even with an empty array, and then nulls it so a later result cannot reach a stale
     * callback.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Single-file callback for the older openFileChooser paths, answered in the pre-Lollipop
     * branch of onActivityResult.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Camera capture Uri delivered when the chooser result carries no intent; cleared together
     * with filePathCallback.
     */
    private var cameraImageUri: Uri? = null

    /**
     * Request code used by every file chooser launch in this class.
     */
    val FILECHOOSER_RESULTCODE = 1

    /**
     * Request code for the storage and camera requests made in getFile.
     */
    private val FILE_PERMISSION = 2

    /**
     * Resolved through Koin's viewModel delegate, scoped to this activity.
     */
    override val viewModel: WebViewViewModel by viewModel()

    /**
     * Order matters: init() assigns webView before setUpObservers registers observers that call
     * webView.loadUrl.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // set view model
        viewDataBinding.viewModel = viewModel
        // Lets layout bindings observe the view model's LiveData against this activity's
        // lifecycle.
        viewDataBinding.lifecycleOwner = this
        init()

        setUpViews()

        setUpObservers()

        // Keeps the screen on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // 카메라 권한 체크
        val permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        // Camera access is requested at launch with code 1001; onRequestPermissionsResult has no
        // branch for that code, so the answer triggers nothing here.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.CAMERA),
                1001)
        }

        // Runs last, after the observers exist, and sends the device identity to the view model.
        registerToken()
    }

    private fun setUpViews() {
        // init views
        progressBar = findViewById(R.id.progressBar)
        initFooter()
    }

    private fun setUpObservers() {
        viewModel.footerEvent.observe(this) {
            // footerEvent carries an index into GeneralConstants.FOOTER_EVENTS, and the looked-up
            // string is the action controlFooter dispatches on; an index outside that list throws.
            controlFooter(GeneralConstants.FOOTER_EVENTS[it])
        }

        viewModel.loadURL.observe(this) {
            // Null URLs are skipped; any other value is loaded as is.
            it?.let {
                webView.loadUrl(it)
            }
        }

        viewModel.errorEvent.observe(this) {
            // Any errorEvent value is shown as a required-update notice; tapping OK opens this
            // package's store page through the market: scheme.
            AlertUtils.showAlert(this, "필수 업데이트가 존재합니다. 스토어로 이동합니다.", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                }
            })
        }
    }

    /**
     * Dispatches one footer action string. Names not listed in the when and not starting with
     * "link" do nothing.
     */
    private fun controlFooter(action: String) {
        action.let {
            // The prefix check is just "link", while replace strips every "link:" occurrence; for
            // example "link:abc" loads "abc". The when below then matches no case for such a
            // string.
            if (it.startsWith("link")) {
                val url = it.replace("link:", "")
                webView.loadUrl(url)
            }

            when (it) {
                "back" -> {
                    // Back and forward move only when history allows; at either end the tap is
                    // ignored.
                    webView.run {
                        if (canGoBack()) {
                            goBack()
                        }
                    }
                }
                "front" -> {
                    webView.run {
                        if (canGoForward()) {
                            goForward()
                        }
                    }
                }
                "home" -> {
                    // Home loads the same fixed address that estimateURL falls back to.
                    webView.loadUrl("https://app.service.example/frame/check/")
                }
                "reload" -> {
                    webView.reload()
                }
                "setting" -> {
                    val intent =
                        Intent(this@WebViewActivity, SettingActivity::class.java)
                    startActivity(intent)
                }
                "exit" -> {
                    // Exit asks for confirmation: OK finishes this activity, cancel only dismisses
                    // the dialog.
                    AlertUtils.showConfirm(
                        this,
                        "앱을 종료하시겠습니까?",
                        DialogInterface.OnClickListener { _, _ ->
                            this.finish()
                        },
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        })
                }
                "share" -> {
                    // url is null before any page has loaded, and then nothing is shared.
                    val currentUrl = webView.url
                    currentUrl?.let {
                        shareUrl(it)
                    }
                }
            }
        }
    }

    /**
     * Wraps a plain-text ACTION_SEND intent in a chooser, so the target app is picked on every
     * share.
     */
    private fun shareUrl(url: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }

        startActivity(Intent.createChooser(sendIntent, "공유하기"))
    }

    /**
     * Shows the divider and footer whatever URL is passed; they start hidden from initFooter, and
     * nothing in this class hides them again.
     */
    private fun setFooter(url: String) {
        findViewById<View>(R.id.viewDivider).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.layoutFooter).visibility = View.VISIBLE
    }

    /**
     * Builds the same ANDROID_ID plus app_id key as uuid for createDevice, then passes the raw
     * ANDROID_ID, app id and version name separately to registerToken.
     */
    private fun registerToken() {
        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).let {
            val userKey = it + getString(R.string.app_id)
            viewModel.createDevice(userKey)
            viewModel.registerToken(getString(R.string.app_id), it, BuildConfig.VERSION_NAME)
        }
    }

    override fun onResume() {
        super.onResume()
        // CookieSyncManager sync starts only below API 21 (Lollipop).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            CookieSyncManager.getInstance().startSync()

        // Resumes every web view WebViewManager tracks, not only this one; onPause pauses them all
        // the same way.
        WebViewManager.getInstance().resumeAllWebView()
    }

    override fun onPause() {
        super.onPause()
        WebViewManager.getInstance().pauseAllWebView()
    }

    /**
     * Creates the channels, then the web view, then uuid; webView must exist before setUpViews and
     * setUpObservers run.
     */
    private fun init() {
        initChannel()
        initWebView()

        // uuid 생성
        uuid = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) + getString(R.string.app_id)
    }

    /**
     * On success, formats the token into msg_token_fmt and logs it; a failed task logs its
     * exception and returns. The token may be null.
     */
    private fun onTokenTask(task: Task<InstanceIdResult>) {
        if (!task.isSuccessful) {
            Timber.d("getInstanceId failed: %s", task.exception)
            return
        }

        val token = task.result?.token

        val msg = getString(R.string.msg_token_fmt, token)
        Timber.d("msg: %s", msg)
    }

    private fun initChannel() {
        // Notification channels exist only from API 26 (O), so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NotificationManager::class.java)
            // Two high-importance channels, one for messages and one for calls, each with its own
            // vibration pattern from PushUtils.
            val channel = NotificationChannel(getString(R.string.default_notification_channel_id),
                getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_HIGH)
            channel.vibrationPattern = PushUtils.getCustomMessageVibrationPattern()
            val callChannel = NotificationChannel(getString(R.string.default_notification_channel_call_id),
                getString(R.string.default_notification_channel_call_name), NotificationManager.IMPORTANCE_HIGH)
            callChannel.vibrationPattern = PushUtils.getCustomCallVibrationPattern()
            manager.createNotificationChannels(listOf(channel, callChannel))
        }
    }

    /**
     * Hides the divider and footer at start; setFooter is the only code here that shows them.
     */
    fun initFooter() {
        findViewById<View>(R.id.viewDivider).visibility = View.GONE
        findViewById<LinearLayout>(R.id.layoutFooter).visibility = View.GONE
    }

    /**
     * Multiplies px by a scaled density: density 1.0 becomes 4, 1.5 becomes 3, 2.0 becomes 4, and
     * any other density is used unchanged. For example, px 10 gives 40 at density 1.0, 30 at 1.5
     * and 30 at 3.0.
     */
    fun pxToDp(context: Context, px: Float): Float {
        val displayMetrics = context.resources.displayMetrics
        var dpi = displayMetrics.density
        if (dpi == 1f) {
            dpi *= 4
        } else if (dpi == 1.5f || dpi == 2f) {
            dpi *= 2
        }
        return px * dpi
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // On API 21+ the multi-file callback is answered whatever the request code; older versions
        // use uploadMessage and only FILECHOOSER_RESULTCODE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (resultCode == Activity.RESULT_OK) {
                // A null intent here comes from the camera path, which delivers cameraImageUri or
                // an empty array.
                if (intent == null) {
                    /*
                 *   카메라의 경우 EXTRA_OUTPUT 값 설정 시 인텐트 데이터가 전달되지 않을 수 있기 때문에
                 *    intent 는 null 을 처리해줘야 함 -  직접 filePath 사용
                 */
                    if (cameraImageUri != null) {
                        filePathCallback?.onReceiveValue(arrayOf(cameraImageUri!!))
                    } else {
                        filePathCallback?.onReceiveValue(arrayOf<Uri>())
                    }
                } else {
                    /*
                 *   갤러리 업로드의 경우 ClipData, Data 모두 전달 될 수 있기 때문에
                 *    - clipDataArr : 멀티 선택 가능한 파일들의 집합
                 *    - intent.getData() : 단일 선택된 파일) 처리
                 */
                    if (intent.clipData != null) {
                        // Multi-select result: each ClipData item's uri fills one slot, so picking
                        // 3 files sends a 3-element array.
                        val count = intent.clipData!!.itemCount
                        val clipDataArr = arrayOfNulls<Uri>(count)
                        for (i in 0 until count) {
                            clipDataArr[i] = intent.clipData!!.getItemAt(i).uri
                        }
                        filePathCallback?.onReceiveValue(clipDataArr as Array<Uri>)
                    } else if (intent.data != null) {
                        // Single pick: only intent.data is sent, wrapped in a one-element array.
                        filePathCallback?.onReceiveValue(
                            arrayOf(
                                intent
                                    .data!!
                            )
                        )
                    } else {
                        filePathCallback?.onReceiveValue(arrayOf<Uri>())
                    }
                }

                // Both fields are cleared after delivery so the next chooser starts fresh.
                filePathCallback = null
                cameraImageUri = null
            } else {        // resultCode != Activity.RESULT_OK : 콜백에 빈 배열 전달
                // A cancel or failure still answers the callback with an empty array, so the
                // page's chooser is released.
                filePathCallback?.onReceiveValue(arrayOf<Uri>())
                filePathCallback = null
                cameraImageUri = null
            }
        } else {
            // Ignores other request codes, or results that arrive with no pending legacy callback.
            if (requestCode != FILECHOOSER_RESULTCODE || uploadMessage == null) {
                return
            }

            // result stays null when the user cancels or no intent comes back, which tells the
            // page nothing was picked.
            var result: Uri? = null
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.data
            }

            uploadMessage?.onReceiveValue(result)
            uploadMessage = null
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            PERMISSION_REQUEST_FINE_LOCATION -> {
                // getOrNull(0) treats an empty result array as a denial. The answer goes to the
                // stored geolocation callback with retain false, so the page is asked again next
                // time.
                val localPermissionGranted = grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED
                geoCallback?.invoke(origin, localPermissionGranted, false)
            }
            PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE -> {
                if (grantResults.size == 1) {
                    val transWriteSmsPms = grantResults[0]
                }
            }
            PERMISSION_REQUEST_GPS -> {
                // Shows the location toast when the first result is missing or not granted.
                if (grantResults.getOrNull(0) != PackageManager.PERMISSION_GRANTED) Toast.makeText(
                    this,
                    "위치 기능을 허용하셔야 앱 사용을 원활하게 하실 수 있습니다.", Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Posts to the main looper with a 1000 ms delay, then calls the page's JavaScript
     * receiveDeviceInfo('android', versionName, versionCode). The name is quoted as a string and
     * the code is passed as a bare number.
     */
    private fun deviceInfo() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // getPackageInfo for this app's own package name.
                val info: PackageInfo = packageManager.getPackageInfo(packageName, 0)
                val appName = info.versionName

                val appVersion = info.versionCode
                webView.loadUrl(String.format("javascript:receiveDeviceInfo('android', '%s', %d);", appName, appVersion))
            },
            1000
        )
    }


    /**
     * Logs the start URL, takes the web view from the layout, registers it with WebViewManager so
     * onResume/onPause reach it, attaches both clients and loads the start URL.
     */
    private fun initWebView() {
        Timber.d(String.format("load url: %s", this.estimateURL()))

        WebViewManager.getInstance().run {
            webView = findViewById(R.id.webview)
            addWebView(webView)
        }

        // set web
        webView.run {
            // Each client gets fresh anonymous listener objects from getStandardWebClientListener
            // and initFendetiaClientListener.
            setClient(this@WebViewActivity, this@WebViewActivity.initWebViewClient(), this@WebViewActivity.initChromeClient())
            loadUrl(estimateURL())
        }

        // Scheduled right after the first loadUrl; see deviceInfo for the delay.
        deviceInfo()

        // With storage permission, the download is enqueued at once. Without it, permission is
        // requested and this download is dropped, so the user has to start it again once access is
        // granted.
        webView.setDownloadListener(object: DownloadListener {
            override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long) {

                if (ContextCompat.checkSelfPermission(this@WebViewActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    Timber.d(String.format("setDownloadListener url: %s", url))
                    Timber.d(String.format("setDownloadListener mimetype: %s", mimetype))
                    Timber.d(String.format("setDownloadListener contentLength: %d", contentLength))
                    Timber.d(String.format("setDownloadListener contentDisposition: %s", contentDisposition))

                    // 다운로드 요청
                    val request = DownloadManager.Request(Uri.parse(url))
                    var filename = ""
                    // Pulls the name from a header such as attachment; filename="a%20b.pdf", where
                    // the quotes are optional. Group 1 is a%20b.pdf, and URLDecoder turns it into
                    // "a b.pdf"; URLDecoder also turns '+' into a space.
                    val fileNamePattern =
                        Pattern.compile("attachment\\s*;\\s*filename\\s*=\\s*\"*([^\"]*)\"*")
                    val fileNameMatcher =
                        fileNamePattern.matcher(contentDisposition)
                    if (fileNameMatcher.find()) {
                        Timber.d("find!!")
                        val tempFileName = fileNameMatcher.group(1)
                        Timber.d("find!!$tempFileName")
                        Timber.d("find!!" + URLDecoder.decode(tempFileName, "utf-8"))
                        filename = URLDecoder.decode(tempFileName, "utf-8")
                    } else {
                        Timber.d("do not find!!")
                        // Without a matching header, the name comes from guessFileName on the URL,
                        // disposition and mime type.
                        filename = URLUtil.guessFileName(url, contentDisposition, mimetype)
                    }

                    // 요청준비
                    request.setMimeType(mimetype)
                    //------------------------cookie------------------------
                    val cookies = CookieManager.getInstance().getCookie(url)
                    request.addRequestHeader("cookie", cookies) //쿠키로 인증한 사용자 정보 전달
                    //------------------------cookie------------------------
                    request.addRequestHeader("User-Agent", userAgent)
                    request.setDescription("파일 다운로드 중...")
                    // The title and the saved file use guessFileName rather than the decoded
                    // filename, so the toast name can differ from the stored one.
                    request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype))
                    request.allowScanningByMediaScanner()
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED) //다운로드 완료시 노티피케이션
                    // Saved into the shared public Downloads directory.
                    request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        URLUtil.guessFileName(url, contentDisposition, mimetype)
                    )
                    // 다운로드 실행
                    val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                    // Hands the request to the system queue; the toast only reports that it was
                    // queued.
                    dm.enqueue(request)
                    Toast.makeText(
                        applicationContext,
                        String.format(
                            "%s 파일 다운로드 중",
                            filename
                        ), Toast.LENGTH_LONG
                    ).show()

                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this@WebViewActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        // 만약 권한이 없다면 요청
                        ActivityCompat.requestPermissions(
                            this@WebViewActivity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE
                        )
                    } else {
                        ActivityCompat.requestPermissions(
                            this@WebViewActivity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE
                        )
                    }
                }
            }
        })

        // Long presses on the web view now reach onCreateContextMenu.
        registerForContextMenu(webView)
    }

    /**
     * Walks web history first. At the root, the first press shows a toast and arms isFinishFlag
     * for DELAY (3000 ms); a second press within that window calls endApp.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            goBack()
        } else {
            if (!isFinishFlag) {
                isFinishFlag = true
                Toast.makeText(this, R.string.main_finish_msg, Toast.LENGTH_SHORT).show()
                handler.sendEmptyMessageDelayed(MSG_FINISH, DELAY.toLong())
            } else {
                endApp()
            }
        }
    }

    /**
     * Web Navigation
     */
    private fun goBack() {
        webView.goBack()
    }


    private val DELAY = 3000
    private val MSG_FINISH = 1

    /**
     * Handler created during construction, so it is tied to the thread that builds the activity;
     * MSG_FINISH, sent DELAY ms after the first Back press, clears isFinishFlag.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (MSG_FINISH == msg.what) {
                isFinishFlag = false
            }
        }
    }

    // init web
    private fun initWebViewClient(): StandardWebViewClient {
        // Builds new listener instances on every call.
        return StandardWebViewClient(getStandardWebClientListener(), initFendetiaClientListener())
    }

    private fun initChromeClient(): StandardChromeClient {
        return getChromeClient(this, getStandardWebClientListener(), initFendetiaClientListener())
    }

    /**
     * Reads the "urlPath" extra. When it is absent, !! throws, the catch keeps the default, and
     * the activity opens the home address.
     */
    private fun estimateURL(): String {
        var url = "https://app.service.example/frame/check/"

        try {
            url = this.intent.getStringExtra("urlPath")!!

            Timber.d(String.format("set url: %s", url))
        } catch (ex: Exception) {
            Timber.d(String.format("exception: %s", url))
        }

        return url
    }

    private fun getStandardWebClientListener(): StandardWebClientListener {
        val context = this@WebViewActivity

        // Bridges web-client callbacks to this activity's views, intents and view model; it holds
        // the activity as context.
        return object : StandardWebClientListener {
            override fun onStartActivity(intent: Intent) {
                startActivity(intent)
            }

            override fun showProgressBar() {
                progressBar.visibility = View.VISIBLE
            }

            override fun dismissProgressBar() {
                progressBar.visibility = View.GONE
            }

            override fun showToast(message: String) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }

            /**
             * Every URL change reveals the footer through setFooter.
             */
            override fun onChangeURL(url: String) {
                setFooter(url)
            }

            /**
             * Null URLs are ignored, and additionalHttpHeaders are not passed to loadUrl.
             */
            override fun loadUrl(url: String?, additionalHttpHeaders: Map<String, String>?) {
                if (null != url) {
                    webView.loadUrl(url)
                }
            }

            override fun goHome() {
                webView.loadUrl("https://app.service.example/frame/check/")
            }

            override fun goBack() {
                this@WebViewActivity.goBack()
            }

            override fun goForward() {
                webView.goForward()
            }

            /**
             * Returns moveApp's result for the URL; pkgName is not passed on.
             */
            override fun openIntent(url: String, pkgName: String): Boolean {
                return moveApp(context, url)
            }

            override fun openMarket(url: String) {
                moveMarket(context, url)
            }

            override fun callInApp(code: String, orderId: String) {

            }

            /**
             * Legacy single-file chooser for any type; the result arrives in the pre-Lollipop
             * branch of onActivityResult.
             */
            override fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                uploadMessage = uploadMsg
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "*/*"
                startActivityForResult(
                    Intent.createChooser(intent, "File Chooser"),
                    FILECHOOSER_RESULTCODE
                )
            }

            /**
             * Legacy variant that stores uploadMsg and opens a chooser for FILE_TYPE with the
             * multiple-selection extra, titled with the file_chooser string.
             */
            override fun openFileChooser(
                uploadMsg: ValueCallback<Uri>,
                acceptType: String,
                capture: String
            ) {
                uploadMessage = uploadMsg

                val openableIntent = Intent(Intent.ACTION_GET_CONTENT)
                openableIntent.addCategory(Intent.CATEGORY_OPENABLE)
                openableIntent.type = FILE_TYPE
                openableIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                startActivityForResult(
                    Intent.createChooser(openableIntent, getString(R.string.file_chooser)), FILECHOOSER_RESULTCODE)
            }

            /**
             * Holds the absolute path of the last file createImageFile made.
             */
            lateinit var currentPhotoPath: String
            /**
             * Creates an empty file named JPEG_<yyyyMMdd_HHmmss>_<random>.jpg in the app-specific
             * Pictures directory and records its path; createTempFile throws IOException when it
             * cannot.
             */
            @Throws(IOException::class)
            private fun createImageFile(): File {
                // Create an image file name
                val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                return File.createTempFile(
                    "JPEG_${timeStamp}_", /* prefix */
                    ".jpg", /* suffix */
                    storageDir /* directory */
                ).apply {
                    currentPhotoPath = absolutePath
                }
            }

            /**
             * Stores the callback on the activity, then launches ACTION_CHOOSER wrapping a
             * GET_CONTENT intent for any type with multiple selection. The initial-intents array
             * is empty, so no extra entries appear. Returning true tells the WebView that
             * onActivityResult will answer the callback.
             */
            override fun showFileChooser(filePathCallback: ValueCallback<Array<Uri>>): Boolean {
                // file upload callback (Android 5.0 (API level 21) -- current)

                var contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.type = FILE_TYPE;
                contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

                val intentArray = arrayOf<Intent>()

                // 파일 선택 chooser 실행
                this@WebViewActivity.filePathCallback = filePathCallback
                val intent = Intent(Intent.ACTION_CHOOSER)
                intent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
                intent.putExtra(Intent.EXTRA_TITLE, "파일선택")
                startActivityForResult(intent, FILECHOOSER_RESULTCODE)

                return true
            }

            override fun onShareLink(shareLink: String) {
                shareUrl(shareLink)
            }

            override fun showAlert(message: String, listener: DialogInterface.OnClickListener) {
                AlertUtils.showAlert(context, message, listener)
            }

            override fun showConfirm(
                title: String,
                content: String,
                okListener: DialogInterface.OnClickListener,
                cancelListener: DialogInterface.OnClickListener
            ) {
                AlertUtils.showConfirm(context, title, content, okListener, cancelListener)
            }

            override fun hasConnection(): Boolean {
                return NetworkUtil.hasConnection(context)
            }

            override fun onPermissionOrigin(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                // Origin and callback are stored before getLocation so a later permission result
                // can answer the page.
                this@WebViewActivity.origin = origin
                this@WebViewActivity.geoCallback = callback
                getLocation()
            }

            override fun changeNotificationSetting(turnOn: Boolean) {
                // Rebuilds the same ANDROID_ID plus app_id key held in uuid.
                val uuid =
                    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) + getString(
                        R.string.app_id
                    )

                if (turnOn) {
                    viewModel.turnOnNotification(uuid)
                } else {
                    viewModel.turnOffNotification(uuid)
                }
            }
        }
    }


    /**
     * Read only inside listener callbacks, which run after construction, so declaring it below its
     * first use in the source is fine.
     */
    private val FILE_TYPE = "*/*"
    private var origin = ""
    /**
     * Pending page geolocation callback, answered in getLocation or in onRequestPermissionsResult.
     */
    private var geoCallback: GeolocationPermissions.Callback? = null

    /**
     * When fine location is already granted, the page is allowed at once. When both rationale
     * flags are true, a toast is shown and app settings open, without answering the callback.
     * Otherwise both location permissions are requested under PERMISSION_REQUEST_FINE_LOCATION.
     */
    fun getLocation() {
        if (!checkPermission(3)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) && ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                Toast.makeText(
                    this,
                    "위치 기능을 허용하셔야 앱 사용을 원활하게 하실 수 있습니다.", Toast.LENGTH_LONG
                ).show()
                val intent: Intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + getPackageName())
                )
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    PERMISSION_REQUEST_FINE_LOCATION
                )
            }
        } else {
            geoCallback?.invoke(origin, true, false)
        }
    }

    /**
     * Requests only what is missing. With both storage and camera missing, all three permissions
     * are requested. With only storage missing, write and read are requested; with only the camera
     * missing, just the camera. When both are granted, nothing happens. FILE_PERMISSION has no
     * branch in onRequestPermissionsResult.
     */
    fun getFile() {
        val permissionInfo = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )

        if (!checkPermission(1) && !checkPermission(2)) {

            ActivityCompat.requestPermissions(this, permissionInfo, FILE_PERMISSION)

        } else if (!checkPermission(1)) {

            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), FILE_PERMISSION
            )
        } else if (!checkPermission(2)) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                FILE_PERMISSION
            )
        }
    }

    /**
     * 1 checks storage write, 2 the camera and 3 fine location; any other number returns false.
     */
    fun checkPermission(permission: Int): Boolean {
        when (permission) {
            1 -> return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            2 -> return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
            3 -> return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }
        return false
    }

    /**
     * Creates an empty .jpg in the external cache directory, named "file_" plus year, minute and
     * second (mm is minutes in SimpleDateFormat), then "_" and a random part. If externalCacheDir
     * is null, createTempFile falls back to the default temp directory.
     */
    private fun create_image(): File {
        return File.createTempFile(
            "file_" + SimpleDateFormat("yyyy_mm_ss").format(
                Date()
            ) + "_", //파일이름
            ".jpg",  // 파일형식
            externalCacheDir
        )
    }
    
    /**
     * Login events forward the stored uuid with the user id and group to the view model; onClose
     * and onError do nothing.
     */
    private fun initFendetiaClientListener(): FendetiaClientListener {
        return object : FendetiaClientListener {
            override fun onLoginUser(id: String, group: String) {
                Timber.d(String.format("onLoginUser: %s", id))
                viewModel.login(uuid, id, group)
            }

            override fun onClose() {

            }

            override fun onError() {

            }
        }
    }

    /**
     * Adds a menu only when a long press hits an image or an image link.
     */
    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)

        // The hit result is captured when the menu is built, and the click lambda reads this same
        // snapshot.
        var result = webView.hitTestResult

        if (result.type == WebView.HitTestResult.IMAGE_TYPE || result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
        ) {
            menu.setHeaderTitle("추가기능")

            menu.add(0, 1, 0, "이미지 다운로드")
                .setOnMenuItemClickListener {
                    // For image hits, extra holds the image URL; an invalid URL gets an error
                    // toast instead of a download.
                    var url = result.extra

                    if (URLUtil.isValidUrl(url)) {
                        // No destination is set, so DownloadManager chooses where the image goes.
                        var request = DownloadManager.Request(Uri.parse(url))

                        request.allowScanningByMediaScanner()
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                        val dm: DownloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        dm.enqueue(request)

                        Toast.makeText(this, "Image Downloaded Successfully.", Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(this, "Sorry.. Something Went Wrong.", Toast.LENGTH_LONG).show()
                    }

                    // Returning false leaves the click unconsumed, so normal menu handling
                    // continues.
                    false
                }
        }
    }

    private fun login() {

    }

    /**
     * Layout the base class inflates for viewDataBinding.
     */
    override fun getLayoutResourceId(): Int {
        return R.layout.webview_activity
    }
}
