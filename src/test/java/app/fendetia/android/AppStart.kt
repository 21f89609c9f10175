package app.fendetia.android

import android.os.Bundle
import org.junit.Test

/**
 * The start command (see README): a person's first start of the app, then a second one, with the
 * urlPath given as -DurlPath=... if any.
 */
class AppStart : AppTest() {

    @Test
    fun start() {
        println("first start")
        AppLauncher.launch(null) { println("  " + AppLauncher.describe(it)) }
        println("second start")
        // Without -DurlPath the second start has no extras, like the first.
        val extras = System.getProperty("urlPath")?.let { url -> Bundle().apply { putString("urlPath", url) } }
        AppLauncher.launch(extras) { println("  " + AppLauncher.describe(it)) }
    }
}
