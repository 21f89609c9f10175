/*
 * The web view client, the page's bridge and the hosting screen meet here: StandardWebViewClient
 * calls the progress and URL callbacks around each page load and hands outside links on through
 * openIntent, openMarket or onStartActivity, while the bridge gets this same listener from the
 * client.
 */
package app.fendetia.android.view.component

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback

/**
 * What the web view's clients and the page's bridge ask of the screen that shows the page.
 */
interface StandardWebClientListener {
    fun onStartActivity(intent: Intent)
    fun showProgressBar()
    fun dismissProgressBar()
    fun showToast(message: String)
    /**
     * Called after each finished page load, right after the progress bar is dismissed.
     */
    fun onChangeURL(url: String)
    fun loadUrl(url: String?, additionalHttpHeaders: Map<String, String>?)
    fun goHome()
    fun goBack()
    fun goForward()
    /**
     * The client passes the whole intent: URL and the text between package= and the next
     * semicolon, or an empty string when there is no package=.
     */
    fun openIntent(url: String, pkgName: String): Boolean
    /**
     * Receives only the id query parameter of a market: link, or an empty string when it has none.
     */
    fun openMarket(url: String)
    fun callInApp(code: String, orderId: String)
    fun openFileChooser(uploadMsg: ValueCallback<Uri>)
    fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String)
    fun showFileChooser(filePathCallback: ValueCallback<Array<Uri>>): Boolean
    fun onShareLink(shareLink: String)
    fun showAlert(message: String, listener: DialogInterface.OnClickListener)
    fun showConfirm(
        title: String,
        content: String,
        okListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnClickListener
    )
    fun hasConnection(): Boolean
    fun onPermissionOrigin(origin: String, callback: GeolocationPermissions.Callback)
    fun changeNotificationSetting(turnOn: Boolean)
}
