/*
 * Shows UsefulLinksModel entries as rows with one title each, all inflated from a single item
 * layout. The owner assigns items, which redraws the list. Row taps go back through
 * OnClickListener as positions only, so the listener looks up the entry itself.
 */
package com.bradara.staff.feature.services.usefullinks.mvp.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.services.usefullinks.mvp.model.UsefulLinksModel

class UsefulLinksAdapter(
    val context: Context,
    val theme: Theme,
    private val listener: OnClickListener
) : RecyclerView.Adapter<UsefulLinksAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Every assignment triggers a full rebind. The list is kept as given, so changing its contents
     * without assigning again does not redraw the rows.
     */
    var items: List<UsefulLinksModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.fragment_service_useful_links_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]

        holder.title.text = model.displayText
        holder.itemView.setOnClickListener {
            // adapterPosition is read when the row is tapped, not captured at bind time, so a row
            // that has moved since binding reports its current index.
            listener.onUsefulLinksClick(holder.adapterPosition)
        }
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
    }

    interface OnClickListener {
        fun onUsefulLinksClick(position: Int)
    }
}
