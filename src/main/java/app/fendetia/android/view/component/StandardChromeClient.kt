/*
 * Forwards a web view's chrome events to the app. File choosing, location prompts and script
 * dialogs go to the StandardWebClientListener, and a closed window goes to the
 * FendetiaClientListener. Script dialogs are answered through the JsResult once the user presses a
 * button.
 */
package app.fendetia.android.view.component

import android.content.DialogInterface
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.fendetia.android.fendetia.listener.FendetiaClientListener

open class StandardChromeClient(
    protected val listener: StandardWebClientListener,
    protected val fendetiaClientListener: FendetiaClientListener
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Returns the listener's result; true means the listener keeps filePathCallback and must
        // pass it a value later.
        return listener.showFileChooser(filePathCallback)
    }

    /**
     * The file chooser's earlier forms, which web views before Android 5.0 call by name.
     */
    fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
        listener.openFileChooser(uploadMsg)
    }

    override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
        listener.openFileChooser(uploadMsg, acceptType, capture)
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        // The listener must invoke callback to grant or deny this origin.
        listener.onPermissionOrigin(origin, callback)
    }

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        // True tells the web view that the dialog is handled; the page waits until the OK button
        // calls confirm.
        listener.showAlert(message, DialogInterface.OnClickListener { _, _ -> result.confirm() })
        return true
    }

    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
        // The page URL becomes the dialog title. OK confirms the JsResult and cancel cancels it.
        listener.showConfirm(
            url,
            message,
            DialogInterface.OnClickListener { _, _ -> result.confirm() },
            DialogInterface.OnClickListener { _, _ -> result.cancel() }
        )
        return true
    }

    override fun onCloseWindow(window: WebView) {
        super.onCloseWindow(window)
        fendetiaClientListener.onClose()
    }
}
