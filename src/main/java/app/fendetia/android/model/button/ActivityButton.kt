/*
 * Button that starts its stored activity class on click; the label goes into the inherited field.
 */
package app.fendetia.android.model.button

import android.content.Context
import android.content.Intent
import kotlin.reflect.KClass

class ActivityButton<T: Any>(label : String, var activity: KClass<T>): LinkButton() {

    init {
        this.label = label
    }

    override fun onClick(context: Context) {
        // Explicit intent targeting the activity's Java class.
        val myIntent = Intent(context, activity.java)
        context.startActivity(myIntent)
    }

}
