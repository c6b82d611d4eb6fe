/*
 * Binds a list of accreditation models to expandable RecyclerView rows styled with one Theme.
 * Colors are applied once, when a holder is created. Each bind fills the texts, picks the
 * single-date or from–to validity layout, and wires the header click that opens or closes the row
 * while rotating its arrow. The host must call applyRecyclerView before any row binds, because
 * every bind passes that RecyclerView to the row. expandAt records one position that opens on its
 * next bind and is then cleared, and replacing items redraws all rows.
 */
package com.bradara.staff.feature.services.accreditation.mvp.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.recyclerview.widget.RecyclerView

import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.services.accreditation.mvp.model.AccreditationModel
import com.bradara.staff.widget.views.ExpandableItemView

class AccreditationAdapter(val context: Context, val theme: Theme) : RecyclerView.Adapter<AccreditationAdapter.ViewHolder>() {
    /**
     * Every assignment redraws all rows, even when the same list is assigned again, because no
     * diffing is done.
     */
    var items: List<AccreditationModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * This is lateinit, so the first onBindViewHolder throws UninitializedPropertyAccessException
     * unless applyRecyclerView has already run.
     */
    lateinit var scrollView: RecyclerView
    /**
     * Holds a pending one-shot expand request, and null means there is none.
     */
    private var expandPosition: Int? = null

    /**
     * Looks up every child view once per holder, so later binds and theming reuse the references.
     */
    class ViewHolder(val expandableView: ExpandableItemView) : RecyclerView.ViewHolder(expandableView) {
        val valueSwitcher = expandableView.findViewById<ViewAnimator>(R.id.accreditation_validity_switcher)

        val headerTitle = expandableView.findViewById<TextView>(R.id.accreditation_header_title)
        val headerArrow = expandableView.findViewById<ImageView>(R.id.accreditation_arrow)
        val type = expandableView.findViewById<TextView>(R.id.accreditation_type)
        val zones = expandableView.findViewById<TextView>(R.id.accreditation_zones)
        val geoInfo = expandableView.findViewById<TextView>(R.id.accreditation_geo_info)
        val validity = expandableView.findViewById<TextView>(R.id.accreditation_validity)
        val status = expandableView.findViewById<TextView>(R.id.accreditation_status)
        val typeValue = expandableView.findViewById<TextView>(R.id.accreditation_type_value)
        val zonesValue = expandableView.findViewById<TextView>(R.id.accreditation_zones_value)
        val geoInfoValue = expandableView.findViewById<TextView>(R.id.accreditation_geo_info_value)
        val validityValue = expandableView.findViewById<TextView>(R.id.accreditation_validity_value)
        val validityValueFrom = expandableView.findViewById<TextView>(R.id.accreditation_validity_value_from)
        val validityValueArrow = expandableView.findViewById<ImageView>(R.id.accreditation_validity_value_arrow)
        val validityValueTo = expandableView.findViewById<TextView>(R.id.accreditation_validity_value_to)
        val statusValue = expandableView.findViewById<TextView>(R.id.accreditation_status_value)

    }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val expandableItemView = LayoutInflater.from(context).inflate(R.layout.accreditation_item_view, parent, false) as ExpandableItemView
        val viewHolder = ViewHolder(expandableItemView)
        // Colors depend only on the theme and not on the item, so they are set once per holder
        // rather than on every bind.
        paintWithTheme(viewHolder,theme)
        return viewHolder
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder,position: Int) {
        val item = items[position]
        // A validityTo of null or "" gives the single layout (child 0), and any non-empty value,
        // even a space, gives the composite layout (child 1).
        val isCompositeValidity = item.validityTo != null  && item.validityTo.isNotEmpty()
        switchValidityText(holder,isCompositeValidity)
        holder.headerTitle.text = item.category
        holder.typeValue.text = item.type
        holder.zonesValue.text = item.zones
        holder.geoInfoValue.text = item.geographicalInfo
        // The start date goes into both the single and the composite fields, so whichever child
        // the switcher shows has it.
        holder.validityValue.text = item.validityFrom
        holder.validityValueFrom.text = item.validityFrom
        holder.validityValueTo.text = item.validityTo
        holder.statusValue.text = item.status

        val expandableView = holder.expandableView
        expandableView.position = position
        expandableView.scrollViewContainer = scrollView

        (expandableView.headerRelativeLayout).setOnClickListener {
            // Closing hides the row and then turns the arrow from 180° back to 0°, while opening
            // turns it from 0° to 180° and then shows the row.
            if (expandableView.isOpened) {
                expandableView.hide()
                rotateArrow(holder.headerArrow,true)
            } else {
                rotateArrow(holder.headerArrow,false)
                expandableView.show()
            }
        }

        // Only the bind at the requested position uses up the request, and binds at other
        // positions leave it pending.
        expandPosition?.let {
            if (it == position) {
                rotateArrow(holder.headerArrow, false)
                expandableView.show()
                expandPosition = null
            }
        }
    }
    /**
     * Nothing is redrawn here, so the request waits until that position is next bound. For
     * example, expandAt(3) followed by a new items list opens row 3 during the redraw that
     * follows.
     */
    fun expandAt(position: Int) {
        expandPosition = position
    }

    fun applyRecyclerView(v: RecyclerView) {
        scrollView = v
    }

    private fun switchValidityText(holder: ViewHolder, compositeValidity: Boolean) {
        // The indices map to the order of the switcher's children in the item layout.
        val childNumber = if (compositeValidity) COMPOSITE_TEXT_CHILD else SINGLE_TEXT_CHILD
        holder.valueSwitcher.displayedChild = childNumber
    }

    /**
     * isOpened is the state before the toggle. When it is true the arrow turns from 180° to 0°,
     * and when it is false from 0° to 180°, each time about its center over 200 ms.
     */
    internal fun rotateArrow(v: View, isOpened: Boolean) {
        val animationGroup = AnimationSet(true)
        animationGroup.interpolator = DecelerateInterpolator()
        // With fillAfter set on both the set and the rotation, the arrow keeps its final angle
        // after the animation ends instead of snapping back to 0°.
        animationGroup.fillAfter = true
        animationGroup.isFillEnabled = true

        var animation: RotateAnimation
        if (!isOpened) {
            animation = RotateAnimation(
                0.0f,
                180.0F,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        }
        else {
            animation = RotateAnimation(
                180.0f,
                0.0F,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        }

        animation.duration = 200L
        animation.fillAfter = true
        animationGroup.addAnimation(animation)
        v.startAnimation(animationGroup)

    }


    private fun paintWithTheme(viewHolder:ViewHolder, theme:Theme) {
        viewHolder.headerTitle.setTextColor(theme.primaryColor)

        val headerArrowBackground = viewHolder.headerArrow.background
        // MULTIPLY scales each pixel of the drawable by the theme's primary color, which tints the
        // arrow.
        headerArrowBackground.colorFilter = PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY)


        val validityValueBackground = viewHolder.validityValueArrow.background
        validityValueBackground.setColorFilter(PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY))

        val fadeColor = theme.primaryColorFade1
        val lightColor = theme.primaryColorLight
        // Labels use the faded color and values use the light color.
        viewHolder.type.setTextColor(fadeColor)
        viewHolder.zones.setTextColor(fadeColor)
        viewHolder.geoInfo.setTextColor(fadeColor)
        viewHolder.validity.setTextColor(fadeColor)
        viewHolder.status.setTextColor(fadeColor)
        viewHolder.typeValue.setTextColor(lightColor)
        viewHolder.zonesValue.setTextColor(lightColor)
        viewHolder.geoInfoValue.setTextColor(lightColor)
        viewHolder.validityValue.setTextColor(lightColor)
        viewHolder.validityValueFrom.setTextColor(lightColor)
        viewHolder.validityValueTo.setTextColor(lightColor)
        viewHolder.statusValue.setTextColor(lightColor)
    }

    companion object {
        /**
         * These are displayed-child indices for valueSwitcher: 0 is chosen when there is only a
         * start date, and 1 when an end date is present.
         */
        private const val SINGLE_TEXT_CHILD = 0
        private const val COMPOSITE_TEXT_CHILD = 1
    }
}
