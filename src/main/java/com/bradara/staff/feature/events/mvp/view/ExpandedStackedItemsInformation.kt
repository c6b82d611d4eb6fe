/*
 * Derives the fixed pixel sizes for the expanding and stacking event cards from item width,
 * collapsed height and display density.
 */
package com.bradara.staff.feature.events.mvp.view

import android.content.Context
import android.util.TypedValue

import com.bradara.staff.R

class ExpandedStackedItemsInformation(context: Context?,
                                      itemWidth: Int,
                                      val itemCollapsedHeight: Int) {
    /**
     * Poster height for a 16:9 ratio using integer division: a width of 1080 gives 607.
     */
    val itemExpandDelta = itemWidth * 9 / 16
    val itemExpandedHeight = itemCollapsedHeight + itemExpandDelta
    /**
     * A negative dip value converted to pixels, so expanding cards move upward.
     */
    val expandMaxTranslateY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -20.0f, context?.resources?.getDisplayMetrics()).toFloat()
    val stackMaxTranslateY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, context?.resources?.getDisplayMetrics()).toFloat()
    val itemMargin = context?.resources?.getDimensionPixelSize(R.dimen.events_item_horizontal_space) ?: 0
    val stackMinAlpha = 0.7f
    val stackMinScale = 0.94f
}
