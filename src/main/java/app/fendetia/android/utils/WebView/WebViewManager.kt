/*
 * Keeps one shared list of StandardWebView instances and resumes or pauses all of them together,
 * in the order they were added. The single instance comes from getInstance, and views are never
 * removed from the list.
 */
package app.fendetia.android.utils.WebView

import app.fendetia.android.view.component.StandardWebView

class WebViewManager {
    private var webViews: MutableList<StandardWebView> = ArrayList<StandardWebView>()

    fun addWebView(webView: StandardWebView) {
        webViews.add(webView)
    }

    fun resumeAllWebView() {
        for (webView in webViews) {
            webView.onResume()
            webView.resumeTimers()
        }
    }

    fun pauseAllWebView() {
        for (webView in webViews) {
            webView.onPause()
            webView.pauseTimers()
        }
    }

    companion object {
        @Volatile
        private var instance: WebViewManager? = null

        @JvmStatic
        fun getInstance(): WebViewManager {
            // The unlocked check skips synchronization once the instance exists, and the second
            // check inside the lock stops two racing threads from each creating one.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = WebViewManager()
                    }
                }
            }
            return instance!!
        }
    }
}
