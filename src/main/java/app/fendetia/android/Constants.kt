/*
 * Holds shared preference key names and the base address for API calls.
 */
package app.fendetia.android

object Constants {
    const val AUTO_LOGIN = "AUTO_LOGIN"
    const val TOKEN_KEY = "TOKEN"
    const val API_BASE_URL = "https://partner-api.sample-host.example"
}
