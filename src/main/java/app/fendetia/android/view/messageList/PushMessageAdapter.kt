/*
 * Binds one stored push message per row, and the row's tap and delete button report to
 * OnChangeListener. The link goes up on a tap and the id on delete, and the caller then decides
 * what to do.
 */
package app.fendetia.android.view.messageList

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.fendetia.android.R
import app.fendetia.android.lib.pushStroage.PushMessage

/**
 * Rows of stored push messages: title, text and time; a tap hands on the message's link, the
 * delete button its id.
 */
class PushMessageAdapter(
    context: Context,
    @LayoutRes private val layoutRes: Int,
    list: List<PushMessage>,
    private val listener: OnChangeListener
) : ArrayAdapter<PushMessage>(context, layoutRes, list) {

    interface OnChangeListener {
        fun onChange(index: Int)
        fun onClick(url: String)
        fun onRemove(id: Int)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row gets its texts and both click listeners set again, so it never reports
        // the message it showed before.
        val row = convertView ?: LayoutInflater.from(context).inflate(layoutRes, parent, false)
        val message = getItem(position)!!
        row.findViewById<TextView>(R.id.textTitle).text = message.title
        row.findViewById<TextView>(R.id.textMessage).text = message.message
        row.findViewById<TextView>(R.id.textTime).text = message.timestamp
        // A message without a link reports an empty string rather than null.
        row.setOnClickListener { listener.onClick(message.link ?: "") }
        row.findViewById<View>(R.id.btnDelete).setOnClickListener { listener.onRemove(message.id) }
        return row
    }
}
