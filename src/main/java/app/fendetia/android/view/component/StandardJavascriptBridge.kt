/*
 * Forwards page calls to two listeners: sign-in goes to the FendetiaClientListener and every other
 * call to the StandardWebClientListener. Only methods marked @JavascriptInterface are callable
 * from the page, and their arguments reach the listeners unchanged.
 */
package app.fendetia.android.view.component

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.fendetia.android.fendetia.listener.FendetiaClientListener

/**
 * The page's calls into the app. The page calls on a background thread, so each call is handed to
 * the listeners on the UI thread; hasConnection answers at once.
 */
class StandardJavascriptBridge(
    private val listener: StandardWebClientListener,
    private val fendetiaClientListener: FendetiaClientListener
) {
    /**
     * Bound to the main looper, so posted work runs on the UI thread in the order the page called.
     */
    private val handler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun onLoginUser(id: String, group: String) {
        handler.post { fendetiaClientListener.onLoginUser(id, group) }
    }

    @JavascriptInterface
    fun changeNotificationSetting(turnOn: Boolean) {
        handler.post { listener.changeNotificationSetting(turnOn) }
    }

    @JavascriptInterface
    fun onShareLink(url: String) {
        handler.post { listener.onShareLink(url) }
    }

    @JavascriptInterface
    fun showToast(message: String) {
        handler.post { listener.showToast(message) }
    }

    @JavascriptInterface
    fun goHome() {
        handler.post { listener.goHome() }
    }

    @JavascriptInterface
    fun goBack() {
        handler.post { listener.goBack() }
    }

    @JavascriptInterface
    fun goForward() {
        handler.post { listener.goForward() }
    }

    @JavascriptInterface
    fun loadUrl(url: String) {
        // The page supplies only a URL, and the listener's second argument is passed as null.
        handler.post { listener.loadUrl(url, null) }
    }

    @JavascriptInterface
    fun hasConnection(): Boolean {
        // Runs on the page's bridge thread, so listener.hasConnection must work off the UI thread.
        return listener.hasConnection()
    }

    @JavascriptInterface
    fun callInApp(code: String, orderId: String) {
        handler.post { listener.callInApp(code, orderId) }
    }
}
