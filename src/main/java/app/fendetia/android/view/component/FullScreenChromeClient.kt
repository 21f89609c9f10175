/*
 * Keeps the web view's custom view and its callback between onShowCustomView and onHideCustomView.
 * The view is added over the activity's decor view when shown and removed again when hidden.
 */
package app.fendetia.android.view.component

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.fendetia.android.fendetia.listener.FendetiaClientListener

/**
 * Shows a page's full-screen (video) view over the whole activity, and the page again when the
 * page ends it.
 */
class FullScreenChromeClient(
    private val context: Context,
    listener: StandardWebClientListener,
    fendetiaClientListener: FendetiaClientListener
) : StandardChromeClient(listener, fendetiaClientListener) {

    private var customView: View? = null
    /**
     * Kept so the web view can be told when the custom view is gone.
     */
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        customView = view
        customViewCallback = callback
        decorView().addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onHideCustomView() {
        decorView().removeView(customView)
        customView = null
        // Tells the web view the view was removed, after the reference has been dropped.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    /**
     * Requires the context to be an Activity whose decor view is a FrameLayout; otherwise the cast
     * throws.
     */
    private fun decorView() = (context as Activity).window.decorView as FrameLayout
}
