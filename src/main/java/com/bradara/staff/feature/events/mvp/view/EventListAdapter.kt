/*
 * Binds event models into RecyclerView cards and animates each bound card while the list scrolls.
 * Each bind registers an ItemScrollListener for its holder, and onScroll passes the scroll to
 * every registered listener. Each listener asks the scroll delegate which frame the card's top
 * edge is in (hidden, stack or expand) and applies the matching transformation, or resets the
 * card. Recycling a holder resets the card and drops its listener.
 */
package com.bradara.staff.feature.events.mvp.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bradara.staff.R
import com.bradara.staff.feature.events.mvp.model.EventModel

/**
 * Adapter to populate events list.
 *
 */
class EventListAdapter(context: Context) : RecyclerView.Adapter<EventListAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onClick(position: Int, view: View)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val itemScrollListeners = mutableListOf<ItemScrollListener>()
    val context = context

    /**
     * Setting the list refreshes only when a scroll delegate is present. With the scrollDelegate
     * setter, this means whichever of the two is set last calls notifyDataSetChanged.
     */
    var items: List<EventModel>? = null
        set(value) {
            field = value
            if (scrollDelegate != null) {
                notifyDataSetChanged()
            }
        }

    var onItemClickListener: OnItemClickListener? = null

    var scrollDelegate: ExpandedStackedItemsScrollDelegate? = null
        set(value) {
            field = value
            if (items != null) {
                notifyDataSetChanged()
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.fragment_events_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        items?.get(position)?.let {
            holder.titleTextView.text = it.name
            Glide.with(context)
                    .load(it.logo)
                    .apply(RequestOptions().fitCenter())
                    .into(holder.logoImageView)
            holder.dateFrameTextView.text = it.date
            Glide.with(context)
                    .load(it.placeHolder)
                    .apply(RequestOptions().centerCrop())
                    .into(holder.posterImageView)
            val status = it.status
            holder.statusTextView.text = status
            val theme=it.theme
            holder.titleTextView.compoundDrawables[0]?.apply {
                colorFilter= PorterDuffColorFilter(theme.primaryColorLight, PorterDuff.Mode.MULTIPLY)
            }
            holder.dateFrameTextView.setTextColor(theme.primaryColorLight)
            (holder.contentView.background).colorFilter= PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY)
            holder.statusTextView.setTextColor(theme.primaryColorFade1)

            val lp = holder.posterImageView.layoutParams
            // The poster always reserves the full expand height, and the transformations below
            // show part of it by moving its bottom edge. With no delegate, the height is 0.
            lp.height = scrollDelegate?.itemExpandDelta ?: 0
            holder.itemView.setOnClickListener {
                // Reads the holder's adapter position when the click happens, so it follows moves
                // made after binding. It is RecyclerView.NO_POSITION (-1) once the item is gone.
                onItemClickListener?.onClick(holder.adapterPosition,holder.itemView)
            }
            // Registering here is what lets onScroll reach this card. onViewRecycled unregisters
            // it.
            val scrollListener = ItemScrollListener(holder)
            itemScrollListeners.add(scrollListener)
            holder.itemScrollListener = scrollListener
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        val listeners = itemScrollListeners
        // Returns the view to its collapsed look before reuse and unregisters its listener, so
        // later scrolls no longer touch it.
        holder.itemScrollListener?.let {
            it.resetTransformations()
            listeners.remove(it)
        }
    }

    /**
     * The owner must call this on each scroll change. Every registered listener then re-evaluates
     * its own card.
     */
    fun onScroll() {
        val listeners = itemScrollListeners
        for (i in listeners.indices) {
            listeners[i].onScroll()
        }
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var itemScrollListener: ItemScrollListener? = null
        val contentView: View = v.findViewById<View>(R.id.content)
        val titleTextView = v.findViewById<TextView>(com.bradara.go.R.id.title)
        val statusTextView = v.findViewById<TextView>(R.id.status)
        val dateSeparatorView = v.findViewById<View>(R.id.bottom_separator)
        val dateFrameTextView = v.findViewById<TextView>(R.id.date)
        val posterImageView = v.findViewById<ImageView>(R.id.poster)
        val logoImageView = v.findViewById<ImageView>(R.id.logo)
    }

    inner class ItemScrollListener(private val holder: ViewHolder) {

        /**
         * The tests run in order and the first match wins. A card whose top is below several
         * limits is treated as hidden before stacked, and stacked before expanding. A card below
         * none of the limits is shown and reset.
         */
        fun onScroll() {
            val delegate = scrollDelegate ?: return
            if (delegate?.isInHiddenFrame(holder.itemView) == true) {
                holder.itemView.visibility = View.INVISIBLE
                resetTransformations()
            } else if (delegate?.isInStackFrame(holder.itemView) == true) {
                val progress = delegate.getStackProgress(holder.itemView)
                applyStackTransformation(progress)
            } else if (delegate?.isInExpandFrame(holder.itemView) == true) {
                val progress = delegate.getExpandProgress(holder.itemView)
                applyExpandTransformation(progress)
            } else {
                holder.itemView.visibility = View.VISIBLE
                resetTransformations()
            }
        }

        /**
         * Gives the content the collapsed height (computeExpandItemHeight(0f)), or zero height
         * without a delegate, and shrinks the poster to nothing. Direct top and bottom changes
         * last only until the next layout pass.
         */
        fun resetTransformations() {
            holder.itemView.translationY = 0f
            holder.contentView.scaleX = 1f
            holder.contentView.scaleY = 1f
            holder.contentView.top = holder.contentView.bottom - (scrollDelegate?.computeExpandItemHeight(0f)?.toInt()
                    ?: 0)
            holder.contentView.alpha = 1f
            holder.contentView.translationY = 0f
            holder.posterImageView.visibility = View.INVISIBLE
            holder.posterImageView.bottom = holder.posterImageView.top
            holder.dateSeparatorView.translationY = 0f
            holder.dateFrameTextView.translationY = 0f
            holder.statusTextView.translationY = 0f
        }

        private fun resetStackTransformations() {
            holder.contentView.scaleX = 1f
            holder.contentView.scaleY = 1f
            holder.contentView.alpha = 1f
        }

        /**
         * The card is first forced to full expanded height. translationY = itemExpandDelta - top
         * then pins its drawn top: top 100 with delta 540 gives 440, so the card is drawn at 540.
         * Scaling about the bottom centre keeps the bottom edge fixed. Progress 0.5 gives scale
         * 0.97 and alpha 0.85.
         */
        private fun applyStackTransformation(progress: Float) {
            scrollDelegate?.let {
                if (!it!!.isExpanded(holder.contentView)) {
                    applyExpandTransformation(1f)
                }
                holder.itemView.translationY = it.computeStackVerticalTranslateY(holder.itemView, progress)
                val scale = it.computeStackScale(progress)
                holder.contentView.pivotY = holder.contentView.height.toFloat()
                holder.contentView.pivotX = holder.contentView.width / 2.0f
                holder.contentView.scaleX = scale
                holder.contentView.scaleY = scale
                holder.contentView.alpha = it.computeStackAlpha(progress)
            }
        }

        /**
         * Clears stack scale and alpha first, so a card leaving the stack does not stay shrunk.
         * With delta 540 and progress 0.5, ed is 270. The content grows 270 px upward, the poster
         * shows 270 px, and the separator, date and status move down 270 px.
         */
        private fun applyExpandTransformation(progress: Float) = scrollDelegate?.let {
            resetStackTransformations()
            holder.itemView.visibility = View.VISIBLE
            val ed = it.computeExpandDelta(progress)
            holder.contentView.top = (holder.contentView.bottom - it.computeExpandItemHeight(progress)).toInt()
            holder.itemView.translationY = it.computeExpandTranslateY(progress)
            holder.posterImageView.bottom = (holder.posterImageView.top + ed).toInt()
            holder.posterImageView.visibility = View.VISIBLE
            holder.dateSeparatorView.translationY = ed
            holder.dateFrameTextView.translationY = ed
            holder.statusTextView.translationY = ed
        }
    }
}
