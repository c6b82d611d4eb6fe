/*
 * Shows activity plan entries from a paged list as cards, and can turn the first and last rows
 * into a placeholder that shows either a loading view or an error view. The placeholder takes the
 * place of the data item at that position; it is not an extra row. getItemViewType picks
 * placeholder or card from firstItemMode and lastItemMode, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder hands off to the binder for that holder type. Setting
 * highlightedPosition or either mode redraws the affected row. All clicks go to clickListener with
 * the holder's current adapter position.
 */
package com.bradara.staff.feature.activityplan.mvp.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.content.res.ResourcesCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.activityplan.mvp.model.ActivityPlanModel
import java.util.Locale

class ActivityPlanAdapter(context: Context, private val theme: Theme) : PagedListAdapter<ActivityPlanModel, RecyclerView.ViewHolder>(itemCallback) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private val locationIcon = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_small_white_pin, null)?.apply {
        colorFilter = PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY)
    }

    /**
     * mutate() gives this drawable its own state, so its lighter filter is kept apart from
     * drawables that share the resource's constant state.
     */
    private val locationIconHighlighted = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_small_white_pin, null)?.mutate()?.apply {
        colorFilter = PorterDuffColorFilter(theme.primaryColorLight, PorterDuff.Mode.MULTIPLY)
    }

    /**
     * Each card compares its position against this value during bind. The setter rebinds only the
     * row at the new value.
     */
    var highlightedPosition: Int = RecyclerView.NO_POSITION
        set(value) {
            field = value
            notifyItemChanged(value)
        }

    /**
     * Row 0 is redrawn only when the value actually changes, so setting the same mode twice causes
     * no rebind.
     */
    var firstItemMode: Int = FIRST_ITEM_MODE_LOADING
        set(value) {
            if (value != field) {
                field = value
                notifyItemChanged(0)
            }
        }

    var lastItemMode: Int = LAST_ITEM_MODE_LOADING
        set(value) {
            if (value != field) {
                field = value
                // An empty list has no last row to redraw.
                if (itemCount > 0) notifyItemChanged(itemCount - 1)
            }
        }

    override fun getItemCount(): Int = super.getItemCount().coerceAtLeast(0)

    // The first and last rows turn into a loading or error placeholder while their mode is not NONE.
    override fun getItemViewType(position: Int): Int =
        if (position == itemCount - 1 && lastItemMode != LAST_ITEM_MODE_NONE ||
            position == 0 && firstItemMode != FIRST_ITEM_MODE_NONE) {
            // Because itemCount counts only data items, a one-row list whose modes are both not
            // NONE shows that single row as a placeholder.
            VIEW_TYPE_LOADING
        } else {
            VIEW_TYPE_ITEM
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType != VIEW_TYPE_ITEM) {
            // Child 0 is the loading view and child 1 is the error view, so a new placeholder
            // starts out showing loading until it is bound.
            ErrorViewHolder(inflater.inflate(R.layout.paged_list_loading_item, parent, false) as ViewSwitcher).apply {
                switcher.displayedChild = 0
                errorTextView.setTextColor(theme.primaryColor)
            }
        } else {
            ItemViewHolder(inflater.inflate(R.layout.fragment_activity_plan_item, parent, false), theme)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> onBindItemViewHolder(holder, position)
            is ErrorViewHolder -> onBindErrorViewHolder(holder, position)
        }
    }

    private fun onBindItemViewHolder(holder: ItemViewHolder, position: Int) {
        // When the paged list has not loaded this position yet, getItem returns null and nothing
        // is rebound, so the views keep what they showed before.
        val item: ActivityPlanModel? = getItem(position)
        if (item != null) {
            holder.dateTextView.text = item.date
            holder.titleTextView.text = item.title
            // A city of "A" with a location of "B" shows as "A - B". A null or empty city shows
            // the location alone.
            holder.locationTextView.text = if (item.city?.isNotEmpty() == true) {
                String.format(Locale.getDefault(), "%s - %s", item.city, item.location)
            } else {
                item.location
            }
            // The line is hidden whenever the location is null or empty, even if a city is set.
            holder.locationTextView.visibility = if (item.location?.isNotEmpty() == true) View.VISIBLE else View.GONE

            // Both branches set every tint, so a recycled holder never keeps the highlight from an
            // earlier bind.
            if (position == highlightedPosition) {
                holder.itemView.background.colorFilter = PorterDuffColorFilter(theme.primaryColorLightFade1, PorterDuff.Mode.MULTIPLY)
                holder.dateTextView.setTextColor(theme.primaryColorLight)
                holder.locationTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(locationIconHighlighted, null, null, null)
                holder.calendarImageView.colorFilter = PorterDuffColorFilter(theme.primaryColorLight, PorterDuff.Mode.MULTIPLY)
            } else {
                holder.itemView.background.colorFilter = PorterDuffColorFilter(theme.primaryColorFade4, PorterDuff.Mode.MULTIPLY)
                holder.dateTextView.setTextColor(theme.primaryColorFade1)
                holder.locationTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(locationIcon, null, null, null)
                holder.calendarImageView.colorFilter = PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY)
            }

            // adapterPosition is read when the click happens rather than when the row is bound, so
            // it follows any row moves in between.
            holder.itemView.setOnClickListener { clickListener?.onCardClick(holder.adapterPosition) }
            holder.calendarImageView.setOnClickListener { clickListener?.onCalendarClick(holder.adapterPosition) }
        }
    }

    private fun onBindErrorViewHolder(holder: ErrorViewHolder, position: Int) {
        holder.itemView.setOnClickListener { clickListener?.onErrorClick(holder.adapterPosition) }

        // The placeholder at row 0 shows firstItemMode, the one at the last row lastItemMode
        // (FIRST_ITEM_* and LAST_ITEM_* share their values).
        when (if (position == 0 && firstItemMode != FIRST_ITEM_MODE_NONE) firstItemMode else lastItemMode) {
            LAST_ITEM_MODE_ERROR -> {
                holder.itemView.visibility = View.VISIBLE
                holder.switcher.displayedChild = 1
            }
            LAST_ITEM_MODE_LOADING -> {
                holder.itemView.visibility = View.VISIBLE
                holder.switcher.displayedChild = 0
            }
            LAST_ITEM_MODE_NONE -> {
                holder.itemView.visibility = View.GONE
            }
        }
    }

    /**
     * Views are looked up once per holder. The title and location text colours are set here
     * because they do not change with the highlight.
     */
    class ItemViewHolder(itemView: View, theme: Theme) : RecyclerView.ViewHolder(itemView) {
        var dateTextView: TextView = itemView.findViewById<TextView>(R.id.date)
        /**
         * The title id comes from com.bradara.go.R, not this module's R.
         */
        var titleTextView: TextView =
            itemView.findViewById<TextView>(com.bradara.go.R.id.title)
                .apply { setTextColor(theme.primaryColor) }
        var locationTextView: TextView =
            itemView.findViewById<TextView>(R.id.location)
                .apply { setTextColor(theme.primaryColorFade1) }
        var calendarImageView: ImageView = itemView.findViewById<ImageView>(R.id.calendar)
    }

    /**
     * The switcher is the root view of the placeholder layout, so itemView and switcher are the
     * same view.
     */
    class ErrorViewHolder(val switcher: ViewSwitcher) : RecyclerView.ViewHolder(switcher) {
        val errorTextView: TextView = itemView.findViewById(R.id.error)
    }

    var clickListener: OnClickListener? = null

    /**
     * Each callback receives the adapter position at the time of the click.
     */
    interface OnClickListener {
        fun onCardClick(position: Int)
        fun onCalendarClick(position: Int)
        fun onErrorClick(position: Int)
    }

    companion object {

        private const val VIEW_TYPE_ITEM: Int = 0
        private const val VIEW_TYPE_LOADING: Int = 1

        /**
         * Both checks use equals, so an edited entry is treated as a different item rather than as
         * a change to the same item.
         */
        private val itemCallback = object : DiffUtil.ItemCallback<ActivityPlanModel>() {
            override fun areItemsTheSame(oldItem: ActivityPlanModel, newItem: ActivityPlanModel): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: ActivityPlanModel, newItem: ActivityPlanModel): Boolean = oldItem == newItem
        }

        /**
         * The FIRST_ITEM_* values match the LAST_ITEM_* values one for one. onBindErrorViewHolder
         * depends on this, because it matches both modes against the LAST_ITEM_* constants only.
         */
        const val FIRST_ITEM_MODE_ERROR: Int = 1
        const val FIRST_ITEM_MODE_LOADING: Int = 0
        const val FIRST_ITEM_MODE_NONE: Int = 2

        const val LAST_ITEM_MODE_ERROR: Int = 1
        const val LAST_ITEM_MODE_LOADING: Int = 0
        const val LAST_ITEM_MODE_NONE: Int = 2
    }
}
