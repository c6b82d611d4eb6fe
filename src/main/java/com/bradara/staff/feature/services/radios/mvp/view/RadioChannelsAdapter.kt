/*
 * Shows each radio channel as an expandable row with its name, description and list of
 * assignments, and colors every row from the given theme. Setting items redraws the whole list.
 * applyRecyclerView must be called before the first bind, because every bind hands that
 * RecyclerView to the row. expandAt stores a position that opens the row the next time that
 * position is bound, then clears.
 */
package com.bradara.staff.feature.services.radios.mvp.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.services.radios.mvp.model.RadioChannelModel
import com.bradara.staff.misc.ViewRotationAnimation
import com.bradara.staff.widget.views.ExpandableItemView

class RadioChannelsAdapter(
        val context: Context,
        val theme: Theme
) : RecyclerView.Adapter<RadioChannelsAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * One-shot position set by expandAt; null means no row is waiting to open.
     */
    private var expandPosition: Int? = null

    /**
     * Reading this before applyRecyclerView has set it throws
     * UninitializedPropertyAccessException, so the first bind needs it set.
     */
    private lateinit var scrollView: RecyclerView

    var items = emptyList<RadioChannelModel>()
        set(value) {
            field = value
            // Redraws every row without comparing old and new lists, so an expanded row may redraw
            // closed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The cast throws if the item layout's root is not an ExpandableItemView.
        val expandableView = inflater.inflate(R.layout.fragment_service_radio_channels_item, parent, false) as ExpandableItemView

        // Theme colors are applied once per holder, so recycled holders keep them across rebinds.
        return ViewHolder(expandableView)
                .also { paintWithTheme(it, theme) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.headerTitle.text = item.name
        holder.headerSubtitle.text = item.description
        fillAssignments(item.assignments, holder.assignmentsContainer)

        val expandableView = holder.expandableView
        expandableView.position = position
        expandableView.setScrollViewContainer(scrollView)
        // The listener is replaced on each bind, so it always acts on this holder's current row.
        expandableView.headerRelativeLayout.setOnClickListener {
            if (expandableView.isOpened) {
                expandableView.hide()
                ViewRotationAnimation.rotate(holder.headerArrow, true)
            } else {
                ViewRotationAnimation.rotate(holder.headerArrow, false)
                expandableView.show()
            }
        }
        // Example: after expandAt(3), the next bind of position 3 opens the row and rotates the
        // arrow, then clears the field, so later rebinds of 3 leave the row as it is.
        if(expandPosition != null && expandPosition!! == (position)){
            ViewRotationAnimation.rotate(holder.headerArrow, false)
            expandableView.show()
            expandPosition = null
        }
        // Rebinding the row after it opens or closes lets the RecyclerView remeasure it, since the
        // expanded height differs from the collapsed one. The payload keeps the same holder: a
        // change without one is animated onto a fresh, closed row.
        expandableView.setOnOpened {
            notifyItemChanged(position, Unit)
        }
        expandableView.setOnClosed {
            notifyItemChanged(position, Unit)
        }
    }

    private fun fillAssignments(assignments: List<String>, container: ViewGroup) {
        // Clears assignments left from the item this recycled holder showed before.
        container.removeAllViews()
        assignments.forEach { assignment ->
            (inflater.inflate(R.layout.fragment_service_radio_channels_item_content_assignment, container, false) as TextView).let {
                it.setTextColor(theme.primaryColorLight)
                it.text = assignment
                container.addView(it)
            }
        }
    }

    /**
     * Does not notify the adapter; the row opens only when position is next bound.
     */
    fun expandAt(position: Int) {
        expandPosition = position
    }

    fun applyRecyclerView(v: RecyclerView){
        scrollView = v
    }

    class ViewHolder(val expandableView: ExpandableItemView) : RecyclerView.ViewHolder(expandableView) {
        val headerTitle: TextView = expandableView.findViewById(R.id.header_title)
        val headerSubtitle: TextView = expandableView.findViewById(R.id.header_subtitle)
        val headerArrow: ImageView = expandableView.findViewById(com.bradara.go.R.id.arrow)
        val assignmentsContainer: ViewGroup = expandableView.findViewById(R.id.assignments_container)
    }

    private fun paintWithTheme(holder: ViewHolder, theme: Theme) {
        holder.headerTitle.setTextColor(theme.primaryColorFade2)
        holder.headerSubtitle.setTextColor(theme.primaryColor)
        // Tints the arrow's background drawable with the primary color using MULTIPLY mode.
        holder.headerArrow.background.colorFilter = PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY)
    }


}
