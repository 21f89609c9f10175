package app.fendetia.android.view.webview

/**
 * Request codes let permission results be told apart when they come back, so each value must stay
 * unique among these constants.
 */
const val PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 601

const val PERMISSION_REQUEST_FINE_LOCATION = 1

const val PERMISSION_REQUEST_GPS = 3
