package app.fendetia.android.common

import android.Manifest

/**
 * The lists are read-only. Renaming JAVASCRIPT_BRIDGE_NAME breaks every page script that calls
 * window.FendetiaApp.
 */
object GeneralConstants {

    /**
     * The name the page reaches the app's bridge under: window.FendetiaApp.
     */
    const val JAVASCRIPT_BRIDGE_NAME = "FendetiaApp"

    /**
     * controlFooter's actions: 0 to 5 are the six footer buttons (touchFooter), 6 is
     * touchCustomFooter(5).
     */
    val FOOTER_EVENTS = listOf("back", "front", "home", "reload", "setting", "exit", "share")

    /**
     * Links that are handed to another app instead of being loaded: by how the URL starts, how it
     * ends, or what it contains.
     */
    val START_ACTIVITY_LIST_PREFIX_SCHEME = listOf("intent:", "market:", "tel:", "mailto:", "sms:")
    val START_ACTIVITY_LIST_POSTFIX_SCHEME = listOf(".apk")
    /**
     * Matches Play Store app pages whatever scheme or host comes before the path.
     */
    val START_ACTIVITY_LIST_CONTAIN_SCHEME = listOf("play.google.com/store/apps")

    /**
     * The permissions MainActivity.initPermission asks for.
     */
    val STRONG_PERMISSION_LIST = listOf(
        Manifest.permission.CAMERA,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}
