package app.fendetia.android.view.component

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import app.fendetia.android.R
import app.fendetia.android.common.GeneralConstants
import app.fendetia.android.utils.CustomUserAgent
import app.fendetia.android.utils.UserAgent.generateAgent

class StandardWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    /**
     * Turns on JavaScript and DOM storage, tags the user agent with the app, sets both clients
     * and adds the page's bridge, which reaches the same listeners as the web view client.
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun setClient(activity: Activity, webViewClient: StandardWebViewClient, chromeClient: StandardChromeClient) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Appends to the platform's default agent instead of replacing it, so the browser part
        // stays in; the app id goes in through customizeUserAgent.
        settings.userAgentString = settings.userAgentString + " " + generateAgent() +
                CustomUserAgent.customizeUserAgent(activity, activity.getString(R.string.app_id))
        this.webViewClient = webViewClient
        this.webChromeClient = chromeClient
        // Page scripts reach this object under JAVASCRIPT_BRIDGE_NAME; it gets the client's own
        // listeners, so page calls and link handling land on the same screen.
        addJavascriptInterface(
            StandardJavascriptBridge(webViewClient.listener, webViewClient.fendetiaClientListener),
            GeneralConstants.JAVASCRIPT_BRIDGE_NAME
        )
    }
}
