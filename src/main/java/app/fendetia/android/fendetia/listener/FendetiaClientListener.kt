package app.fendetia.android.fendetia.listener

/**
 * What the page tells the app about its session: a signed-in user, a closed window, a failed load.
 */
interface FendetiaClientListener {
    /**
     * StandardJavascriptBridge and StandardChromeClient call these on the main thread.
     */
    fun onLoginUser(id: String, group: String)
    fun onClose()
    fun onError()
}
