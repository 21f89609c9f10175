/*
 * Shows each LinkButton as a button row labelled with the item's label, whose click runs the
 * item's onClick with the adapter's context.
 */
package app.fendetia.android.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import app.fendetia.android.R
import app.fendetia.android.model.button.LinkButton

class SettingListViewAdapter(
    val context: Context,
    val list: ArrayList<LinkButton>,
    ) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new row is inflated on every call, and the convertView passed in is not reused.
        val row: View = LayoutInflater.from(context).inflate(R.layout.setting_item_text, null)
        val txt = row.findViewById<Button>(R.id.textViewTitle)
        val item: LinkButton = list[position]
        txt.text = item.label
        txt.setOnClickListener {
            item.onClick(context)
        }
        return row
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports the same id, 0.
        return 0
    }

    override fun getCount(): Int {
        return list.size
    }

}
