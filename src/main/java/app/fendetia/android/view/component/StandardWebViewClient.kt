/*
 * Drives the hosting screen from WebView events. A page start shows the progress bar, and a page
 * finish hides it and reports the URL. Both shouldOverrideUrlLoading overloads pass the URL to
 * handOn. handOn either lets WebView load the URL or hands it to another app through the listener.
 * Only failures of the main frame are reported, to fendetiaClientListener.
 */
package app.fendetia.android.view.component

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.fendetia.android.fendetia.listener.FendetiaClientListener
import app.fendetia.android.utils.WebView.includesContainsScheme
import app.fendetia.android.utils.WebView.includesPostfixScheme
import app.fendetia.android.utils.WebView.includesPrefixScheme

class StandardWebViewClient(
    val listener: StandardWebClientListener,
    val fendetiaClientListener: FendetiaClientListener
) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener.showProgressBar()
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        listener.dismissProgressBar()
        listener.onChangeURL(url)
    }

    /**
     * Both overloads take the same path, so older and newer API levels treat links alike.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return handOn(request.url.toString())
    }

    @Deprecated("Before API 24")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return handOn(url)
    }

    /**
     * Links of the GeneralConstants lists go to another app and are not loaded: intent: to
     * openIntent, market: to openMarket with the store id, the rest (tel:, mailto:, sms: ...) as
     * ACTION_VIEW.
     */
    private fun handOn(url: String): Boolean {
        // Returning false lets WebView load the URL itself; only URLs matched by one of the three
        // scheme checks go elsewhere.
        if (!includesPrefixScheme(url) && !includesPostfixScheme(url) && !includesContainsScheme(url)) {
            return false
        }
        when {
            // For an intent URL ending in ;package=com.example.scanner;end, substringAfter leaves
            // com.example.scanner;end and substringBefore cuts it to com.example.scanner.
            url.startsWith("intent:") -> listener.openIntent(url, url.substringAfter("package=", "").substringBefore(";"))
            // A market: link without an id parameter still goes to openMarket, with an empty
            // string.
            url.startsWith("market:") -> listener.openMarket(Uri.parse(url).getQueryParameter("id") ?: "")
            else -> listener.onStartActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        // True tells WebView not to load the URL, since another app now handles it.
        return true
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // Failed images, scripts or frames inside the page do not count as a page error.
        if (request.isForMainFrame) {
            fendetiaClientListener.onError()
        }
    }
}
