/*
 * Base button holding a label and a url, both empty by default; its click does nothing.
 */
package app.fendetia.android.model.button

import android.content.Context

open class LinkButton : ButtonInterface {
    var label: String = ""
    var url: String = ""

    override fun onClick(context: Context) {


    }
}
