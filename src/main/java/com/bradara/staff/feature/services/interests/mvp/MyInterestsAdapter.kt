/*
 * RecyclerView adapter that shows Project items in themed MyInterestsItemView rows. A row shows as
 * selected when PreferencesHelper's preferred projects contain its name, checked each time the row
 * is bound. A click reports the row's adapter position to the OnClickListener, then rebinds that
 * row so it shows any preference change the listener made.
 */
package com.bradara.staff.feature.services.interests.mvp

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.services.interests.model.Project
import com.bradara.staff.misc.PreferencesHelper

class MyInterestsAdapter(
        val context: Context,
        private val theme: Theme,
        private val preferencesHelper: PreferencesHelper
) : RecyclerView.Adapter<MyInterestsAdapter.MyInterestsViewHolder>() {

    var items: List<Project>? = null
        set(value) {
            field = value
            // Every assignment redraws the whole list, and a null list shows zero rows.
            notifyDataSetChanged()
        }

    var listener: MyInterestsAdapter.OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyInterestsAdapter.MyInterestsViewHolder {
        val view = MyInterestsItemView(context)
        view.paintWithTheme(theme)
        return MyInterestsAdapter.MyInterestsViewHolder(view)
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: MyInterestsAdapter.MyInterestsViewHolder, position: Int) {
        with(items?.get(position) ?: return) {
            holder.itemView.also { v ->
                v as MyInterestsItemView

                // If the preferred-projects list is null, the row shows as not selected.
                val selected = preferencesHelper.getPreferredProjects()?.contains(name) ?: false

                v.bind(this, selected)
                v.setOnClickListener {
                    listener?.onProjectClick(holder.adapterPosition)
                    // Rebinds using the position captured when the row was bound, not
                    // adapterPosition.
                    notifyItemChanged(position)
                }
            }
        }
    }

    class MyInterestsViewHolder(itemView: MyInterestsItemView) : RecyclerView.ViewHolder(itemView)

    interface OnClickListener {
        fun onProjectClick(position: Int)
    }
}
