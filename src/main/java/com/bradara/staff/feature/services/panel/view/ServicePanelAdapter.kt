/*
 * Shows service entries as tappable text cells, each with a name, an icon above it, and text in
 * the theme's primary color. Assigning a new list to items rebinds every row. Binding uses the
 * model's icon when it is a Drawable and a fixed drawable otherwise. Taps go to an optional
 * listener, with the row's adapter position read at the moment of the tap.
 */
package com.bradara.staff.feature.services.panel.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.services.panel.model.ServicePanelModel
import kotlin.properties.Delegates

class ServicePanelAdapter(context: Context, private val theme: Theme) : RecyclerView.Adapter<ServicePanelAdapter.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)

    /**
     * Any assignment refreshes all rows, even the same list. Null means zero rows, as getItemCount
     * shows.
     */
    var items by Delegates.observable<List<ServicePanelModel>?>(null) { _, _, _ ->
        notifyDataSetChanged()
    }

    var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.fragment_service_panel_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With a null list nothing is bound, though getItemCount then reports zero anyway.
        items?.get(position)?.let {
            holder.textView.text = it.name
            val item = it.icon

            // Only a Drawable icon is used as is; any other value, null included, falls back to
            // the fixed drawable in the top slot.
            when (item) {
                is Drawable -> {
                    holder.textView.setCompoundDrawablesWithIntrinsicBounds(null, item, null, null)
                }
                else -> {
                    holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bg_services_list_item, 0, 0)
                }
            }

            holder.textView.setTextColor(theme.primaryColor)

            holder.itemView.setOnClickListener {
                // The position is read when the tap happens, not when the row was bound, so it can
                // be RecyclerView.NO_POSITION during removal; listeners must check for it.
                onItemClickListener?.onClick(holder.adapterPosition, holder.itemView)
            }
        }
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.name)
    }

    interface OnItemClickListener {
        fun onClick(position: Int, view: View)
    }
}
