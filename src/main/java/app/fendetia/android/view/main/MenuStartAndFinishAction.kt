/*
 * Function object taking an Intent; it only writes a debug log line.
 */
package app.fendetia.android.view.main

import android.content.Intent
import timber.log.Timber

internal object MenuStartAndFinishAction: (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        Timber.d("menuStartAndFinish")
    }
}
