/*
 * Binds a list of accommodation stays to timeline cards in a RecyclerView, tinting each card from
 * the supplied Theme. Callers set items, which redraws the whole list, and highlightedPosition,
 * which redraws only the rows whose highlight changes. onBindViewHolder reads both to fill in a
 * date range, hotel name and city line, and to choose between the highlighted and the normal
 * colours and pin icon. Card taps are passed to clickListener with the row's current adapter
 * position.
 */
package com.bradara.staff.feature.accommodationtimeline.mvp.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.accommodationtimeline.mvp.model.AccommodationTimelineModel

import java.text.SimpleDateFormat
import java.util.Locale

class AccommodationTimelineAdapter(context: Context,
                                   private val theme: Theme) : RecyclerView.Adapter<AccommodationTimelineAdapter.ItemViewHolder>() {

    companion object {
        private val itemCallback = object : DiffUtil.ItemCallback<AccommodationTimelineModel>() {
            override fun areItemsTheSame(oldItem: AccommodationTimelineModel, newItem: AccommodationTimelineModel): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: AccommodationTimelineModel, newItem: AccommodationTimelineModel): Boolean {
                return oldItem == newItem
            }
        }
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Both pin icons are built and tinted once here: the normal one with primaryColor and the
     * highlighted one with primaryColorLight. onBindViewHolder only chooses which one a row shows.
     */
    private val locationIcon: Drawable? = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_small_white_pin, null)?.apply { setColorFilter(PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY)) }
    private val locationIconHighlighted: Drawable? = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_small_white_pin, null)?.mutate()?.apply { setColorFilter(PorterDuffColorFilter(theme.primaryColorLight, PorterDuff.Mode.MULTIPLY)) }

    var clickListener: OnClickListener? = null
    var items: List<AccommodationTimelineModel> = emptyList<AccommodationTimelineModel>()
        set(value) {
            field = value
            // Any new list redraws every row, even when the contents are equal.
            notifyDataSetChanged()
        }
    /**
     * A value of -1 means that no row is highlighted.
     */
    var highlightedPosition: Int = -1
        set(value) {
            val previous = field
            field = value
            // The old row is refreshed only if it differs from the new one and was set. Moving the
            // highlight from 2 to 5 rebinds rows 2 and 5, while setting 5 again rebinds only row
            // 5. The new row is always refreshed.
            if (previous != value && previous != -1) notifyItemChanged(previous)
            notifyItemChanged(value)
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = inflater.inflate(R.layout.fragment_accommodation_timeline_item, parent, false)
        return ItemViewHolder(view, theme)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        // Shows check-in and check-out as one day.month.two-digit-year range joined by an arrow,
        // formatted with Locale.US.
        holder.dateTextView.text = "${SimpleDateFormat("dd.MM.yy", Locale.US).format(item.checkInDate)} → ${SimpleDateFormat("dd.MM.yy", Locale.US).format(item.checkOutDate)}"
        holder.titleTextView.text = item.hotelName
        holder.locationTextView.text = "%s".format(Locale.getDefault(), item.city)
        holder.locationTextView.visibility = if (!item.address.isNullOrEmpty()) View.VISIBLE else View.GONE

        // Both branches set the background filter, date colour and pin icon, because a recycled
        // holder keeps whatever the previous row set.
        if (position == highlightedPosition) {
            holder.itemView.background.setColorFilter(PorterDuffColorFilter(theme.primaryColorLightFade1, PorterDuff.Mode.MULTIPLY))
            holder.dateTextView.setTextColor(theme.primaryColorLight)
            holder.locationTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(locationIconHighlighted, null, null, null)
        } else {
            holder.itemView.background.setColorFilter(PorterDuffColorFilter(theme.primaryColorFade4, PorterDuff.Mode.MULTIPLY))
            holder.dateTextView.setTextColor(theme.primaryColorFade1)
            holder.locationTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(locationIcon, null, null, null)
        }

        holder.itemView.setOnClickListener {
            // adapterPosition is read at tap time, so it reflects moves made since binding. With
            // no listener set, the tap does nothing.
            clickListener?.onCardClick(holder.adapterPosition)
        }
    }

    /**
     * Looks up the three text views once per holder and sets the title and location colours, which
     * stay the same whether or not a row is highlighted.
     */
    class ItemViewHolder(itemView: View, theme: Theme) : RecyclerView.ViewHolder(itemView) {
        var dateTextView: TextView = itemView.findViewById(R.id.date)
        var titleTextView: TextView = itemView.findViewById<TextView>(com.bradara.go.R.id.title).apply { setTextColor(theme.primaryColor) }
        var locationTextView: TextView = itemView.findViewById<TextView>(R.id.location).apply { setTextColor(theme.primaryColorFade1) }
    }

    interface OnClickListener {
        fun onCardClick(position: Int)
        fun onErrorClick(position: Int)
    }
}
