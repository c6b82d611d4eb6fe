/*
 * Shows venues as rows of one to three toggleable name chips in a `RecyclerView`. Each entry of
 * `items` is one row, and binding shows as many text slots as the row holds, painting each with
 * theme colours by its selection state. A click flips the model's `isSelected` in place, rebinds
 * that row, animates the change on `recyclerView` and reports the venue to
 * `venueSelectionChangedListener`. Callers must split venues into rows of at most three and assign
 * `recyclerView` before use.
 */
package com.bradara.staff.feature.services.venues.mvp.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.services.venues.mvp.model.MyVenueModel
import com.bradara.staff.misc.getColoredDrawable
import com.bradara.staff.misc.gone
import com.bradara.staff.misc.visible

class MyVenuesAdapter(val context: Context, val theme: Theme) : RecyclerView.Adapter<MyVenuesAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    lateinit var recyclerView: RecyclerView

    var venueSelectionChangedListener: ((MyVenueModel) -> Unit)? = null

    /**
     * Each inner list is one row, and assigning a new value rebinds everything. A row with more
     * than three venues throws when bound.
     */
    var items = emptyList<List<MyVenueModel>>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.fragment_service_my_venues_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = items[position]
        // Any other size, such as an empty row, leaves the visibility from whatever row the
        // recycled holder showed before.
        when (row.size) {
            1 -> {
                holder.venueName0.visible()
                holder.venueName1.gone()
                holder.venueName2.gone()
            }
            2 -> {
                holder.venueName0.visible()
                holder.venueName1.visible()
                holder.venueName2.gone()
            }
            3 -> {
                holder.venueName0.visible()
                holder.venueName1.visible()
                holder.venueName2.visible()
            }
        }
        row.forEachIndexed { index, myVenueModel ->
            val textView = when (index) {
                0 -> holder.venueName0
                1 -> holder.venueName1
                2 -> holder.venueName2
                else -> throw IllegalArgumentException("More than 3 elements in row")
            }
            // The position is captured at bind time and is used later by the click handler to
            // rebind this row.
            handleVenue(textView, myVenueModel, position)
        }
    }

    private fun handleVenue(view: TextView, myVenueModel: MyVenueModel, position: Int) {
        view.text = myVenueModel.venueName
        paintWithTheme(view, theme, myVenueModel.isSelected)
        // A new listener is set on every bind, replacing the one from the holder's previous row so
        // clicks reach the current model.
        view.setOnClickListener {
            // This mutates the shared model object, so any other holder of the same instance sees
            // the new state.
            myVenueModel.isSelected = !myVenueModel.isSelected
            notifyItemChanged(position)

            // recyclerView is lateinit, so it must be assigned before any venue is clicked or this
            // throws.
            TransitionManager.beginDelayedTransition(recyclerView)

            // The listener runs after the flag has flipped, so it receives the new selection
            // state.
            venueSelectionChangedListener?.invoke(myVenueModel)

        }
    }

    private fun paintWithTheme(view: TextView, theme: Theme, selected: Boolean) {
        // Selected chips use the base colour for text on a drawable tinted `primaryColorLight`,
        // while unselected chips use the faded colour for both text and drawable.
        if (selected) {
            view.setTextColor(ContextCompat.getColor(context, R.color.colorBase))
            view.background = context.getColoredDrawable(R.drawable.my_venue_item_selected, theme.primaryColorLight)
        } else {
            view.setTextColor(theme.primaryColorFade3)
            view.background = context.getColoredDrawable(R.drawable.my_venue_item_default, theme.primaryColorFade3)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: ViewGroup = itemView.findViewById<ViewGroup>(R.id.container)
        /**
         * The three fixed slots set the three-venue limit per row enforced in `onBindViewHolder`.
         */
        val venueName0: TextView = itemView.findViewById<TextView>(R.id.venue_name0)
        val venueName1: TextView = itemView.findViewById<TextView>(R.id.venue_name1)
        val venueName2: TextView = itemView.findViewById<TextView>(R.id.venue_name2)
    }
}
