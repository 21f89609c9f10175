/*
 * Helps a web view decide whether and how a URL should leave it. Three matchers test a URL against
 * prefix, suffix and substring lists from GeneralConstants. moveApp launches an intent URI and
 * falls back to the market page for its package, and openIntent routes a URL with a package=
 * segment to moveApp.
 */
package app.fendetia.android.utils.WebView

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.fendetia.android.common.GeneralConstants
import app.fendetia.android.fendetia.listener.FendetiaClientListener
import app.fendetia.android.view.component.FullScreenChromeClient
import app.fendetia.android.view.component.StandardChromeClient
import app.fendetia.android.view.component.StandardWebClientListener
import java.net.URISyntaxException

fun includesPrefixScheme(url: String): Boolean {
    // Returns on the first listed scheme that matches, so an empty list gives false.
    for (scheme in GeneralConstants.START_ACTIVITY_LIST_PREFIX_SCHEME) {
        if (url.startsWith(scheme)) {
            return true
        }
    }
    return false
}

fun includesPostfixScheme(url: String): Boolean {
    for (scheme in GeneralConstants.START_ACTIVITY_LIST_POSTFIX_SCHEME) {
        if (url.endsWith(scheme)) {
            return true
        }
    }
    return false
}

fun includesContainsScheme(url: String): Boolean {
    for (scheme in GeneralConstants.START_ACTIVITY_LIST_CONTAIN_SCHEME) {
        if (url.contains(scheme)) {
            return true
        }
    }
    return false
}

fun openIntent(context: Context, url: String): Boolean {
    val params = url.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    for (param in params) {
        if (param.contains("package=")) {
            val packageName = param.replace("package=", "")
            // The whole URL, not the extracted segment, goes to moveApp, which reads the package
            // from the parsed intent itself.
            moveApp(context, url)
            return true
        }
    }
    return true
}

fun isPackageInstalled(context: Context, packageName: String): Boolean {
    val pm = context.packageManager
    try {
        pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        return true
    } catch (e: PackageManager.NameNotFoundException) {
        return false
    }
}

fun moveApp(context: Context, uri: String): Boolean {
    try {
        context.startActivity(parseBrowsableIntent(uri))
        return true
    } catch (e: URISyntaxException) {
        // A URL that cannot be parsed as an intent URI yields false without launching anything.
        return false
    } catch (e: ActivityNotFoundException) {
        val intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
        val marketIntent = Intent(Intent.ACTION_VIEW)
        // When no activity handles the intent, the store page for its package opens instead, and
        // with no package the method returns false.
        marketIntent.setData(Uri.parse("market://details?id=" + (intent.getPackage() ?: return false)))
        context.startActivity(marketIntent)
        return true
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

private fun parseBrowsableIntent(uri: String): Intent {
    val intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
    intent.addCategory(Intent.CATEGORY_BROWSABLE)
    // Clearing component and selector makes Android resolve the activity from action, data and
    // categories, so the BROWSABLE category added above has to match.
    intent.component = null
    intent.selector = null
    // Clears the four URI permission grant flags and keeps every other flag the URI set.
    intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
    return intent
}

fun moveMarket(context: Context, packageName: String) {
    val marketIntent = Intent(Intent.ACTION_VIEW)
    val marketData: Uri = Uri.parse(String.format("%s%s", "market://details?id=", packageName))
    marketIntent.setData(marketData)
    // Unlike moveApp, nothing here catches the case where no activity handles the market URI.
    context.startActivity(marketIntent)
}
fun getChromeClient(context: Context, listener: StandardWebClientListener, fendetiaClientListener: FendetiaClientListener): StandardChromeClient {
    return FullScreenChromeClient(context, listener, fendetiaClientListener)
}
