/*
 * Contract for clickable items; each implementation acts on a click using a Context.
 */
package app.fendetia.android.model.button

import android.content.Context

interface ButtonInterface {
    fun onClick(context: Context)
}
