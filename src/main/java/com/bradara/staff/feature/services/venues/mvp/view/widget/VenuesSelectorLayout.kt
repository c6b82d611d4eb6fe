/*
 * A collapsible venue picker: the header summarizes how many venues are selected, and the body
 * lists one checkable row per venue. The presenter passes venues to onVenuesLoaded. Rows are only
 * tinted and clickable if applyTheme ran before that call. Selection state lives in the
 * MyVenueModel objects themselves. Tapping a row flips the model's flag, redraws its check icon,
 * notifies the listener and recounts the header. Opening or closing the panel rotates the arrow
 * and refreshes the header too.
 */
package com.bradara.staff.feature.services.venues.mvp.view.widget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.services.venues.mvp.model.MyVenueModel
import com.bradara.staff.feature.services.venues.mvp.view.VenuesSelectorView
import com.bradara.staff.misc.ViewRotationAnimation
import com.bradara.staff.misc.getColoredDrawable
import com.bradara.staff.widget.views.ExpandableLayout

class VenuesSelectorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ExpandableLayout(context, attrs, defStyle),
        VenuesSelectorView {

    /**
     * The views with these ids must be present in the header and content layouts when this view is
     * constructed.
     */
    private val headerViewHolder = with(headerLayout) {
        HeaderViewHolder(
                findViewById(R.id.selectedVenues),
                findViewById(R.id.arrow)
        )
    }

    private val contentViewHolder = with(contentLayout) {
        ContentViewHolder(
                findViewById(R.id.venuesList)
        )
    }

    /**
     * Both stay null until applyTheme and onVenuesLoaded are called.
     */
    private var theme: Theme? = null
    private var venues: List<MyVenueModel>? = null

    /**
     * Receives the tapped model after its isSelected flag has already been flipped.
     */
    private var venuesSelectionChangedListener: ((MyVenueModel) -> Unit)? = null

    init {
        setOnOpening {
            ViewRotationAnimation.rotate(headerViewHolder.arrow, true)
            updateHeader()
        }

        setOnClosing {
            ViewRotationAnimation.rotate(headerViewHolder.arrow, false)
            updateHeader()
        }
    }

    /**
     * Recounts from the models on each call. For example, 3 selected out of 5 gives the plural
     * string for 3. A null list or no selection shows the select_venues prompt.
     */
    private fun updateHeader() {
        val venuesSelected: Int = venues?.count { it.isSelected } ?: 0
        if (venuesSelected == 0) {
            headerViewHolder.selectedVenues.text = context.getString(R.string.select_venues)
        } else {
            headerViewHolder.selectedVenues.text = context.resources.getQuantityString(R.plurals.venues_selected, venuesSelected, venuesSelected)
        }
    }

    fun applyTheme(theme: Theme) {
        this.theme = theme

        // The cast throws unless the background is a LayerDrawable that contains a stroke_layer.
        val background = background as LayerDrawable
        background.findDrawableByLayerId(R.id.stroke_layer).let {
            it.colorFilter = PorterDuffColorFilter(theme.primaryColorFade3, PorterDuff.Mode.MULTIPLY)
        }

        headerViewHolder.selectedVenues.setTextColor(theme.primaryColor)
        headerViewHolder.arrow.background.colorFilter = PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY)
    }

    override fun showLoading() {

    }

    override fun showEmpty(message: String) {

    }

    override fun showError(message: String) {

    }

    override fun showSuccess() {

    }

    /**
     * The header is refreshed right away, so the count reflects the new list even while the panel
     * is collapsed.
     */
    override fun onVenuesLoaded(venues: List<MyVenueModel>) {
        this.venues = venues
        updateHeader()

        val inflater = LayoutInflater.from(context)
        venues.forEach { v ->
            val item = inflater.inflate(R.layout.venue_expanding_item, contentViewHolder.venues, false) as TextView
            item.text = v.displayName

            // Items are only styled and made selectable once a theme has been applied
            theme?.let { theme ->
                item.setTextColor(theme.primaryColor)
                item.setCompoundDrawablesRelativeWithIntrinsicBounds(getCheckMarDrawable(v, theme), null, null, null)

                item.setOnClickListener {
                    // Mutates the shared model in place, which is what lets updateHeader's recount
                    // see the change.
                    v.isSelected = !v.isSelected
                    item.setCompoundDrawablesRelativeWithIntrinsicBounds(getCheckMarDrawable(v, theme), null, null, null)
                    venuesSelectionChangedListener?.invoke(v)
                    updateHeader()
                }
            }

            contentViewHolder.venues.addView(item)
        }
    }

    /**
     * Selected venues get the check icon in the primary colour; unselected ones get the empty icon
     * in the faded colour.
     */
    private fun getCheckMarDrawable(myVenueModel: MyVenueModel, theme: Theme): Drawable {
        return if (myVenueModel.isSelected) context.getColoredDrawable(R.drawable.ic_check_selected, theme.primaryColor)
        else context.getColoredDrawable(R.drawable.ic_check_unselected, theme.primaryColorFade3)
    }

    /**
     * Only one listener is kept; setting a new one replaces the old.
     */
    override fun setSelectionChangedListener(venuesSelectionChangedListener: (MyVenueModel) -> Unit) {
        this.venuesSelectionChangedListener = venuesSelectionChangedListener
    }

    private data class HeaderViewHolder(val selectedVenues: TextView, val arrow: ImageView)

    private data class ContentViewHolder(val venues: LinearLayout)
}
