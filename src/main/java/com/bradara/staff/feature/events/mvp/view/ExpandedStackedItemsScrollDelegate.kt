/*
 * Decides from a card's top edge which scroll frame it is in and how far through that frame it is.
 * It then turns that progress into the sizes, offsets, scale and alpha the adapter applies. Each
 * frame test is a plain top < limit check, so the frames overlap and callers must test them in
 * order.
 */
package com.bradara.staff.feature.events.mvp.view

import android.view.View

class ExpandedStackedItemsScrollDelegate(private val info: ExpandedStackedItemsInformation) {

    private val expandLimit = info.itemExpandedHeight
    private val stackLimit = (info.itemExpandDelta - info.expandMaxTranslateY).toFloat()
    private val hideLimit = (info.itemExpandedHeight - (info.itemExpandedHeight - info.itemExpandDelta) * 2 + info.itemMargin + info.stackMaxTranslateY * info.stackMinAlpha).toFloat()
    val itemExpandDelta = info.itemExpandDelta

    fun isInHiddenFrame(view: View) = view.top < hideLimit

    fun isInExpandFrame(view: View) = view.top < expandLimit

    fun isInStackFrame(view: View) = view.top < stackLimit

    fun canShowStack(view: View) = view.top < expandLimit && view.top > stackLimit / 2.toFloat()

    /**
     * Simplifies to (itemExpandedHeight - top) / (itemCollapsedHeight + expandMaxTranslateY). With
     * collapsed 300, delta 600 and expandMaxTranslateY -60, top 900 gives 0, top 780 gives 0.5,
     * and top 660 (equal to stackLimit) gives 1.
     */
    fun getExpandProgress(view: View): Float {
        val maxDistanceToExpand = info.itemExpandedHeight - info.itemExpandDelta + info.expandMaxTranslateY
        val currentDistanceToExpand = computeDistanceToExpand(view).toFloat()
        return Math.max(0f, (maxDistanceToExpand - currentDistanceToExpand) / maxDistanceToExpand)
    }

    /**
     * Simplifies to (stackLimit - top) / (itemCollapsedHeight + itemMargin), so it starts at 0
     * where expand progress reaches 1. With stackLimit 660, collapsed 300 and margin 20, top 500
     * gives 0.5.
     */
    fun getStackProgress(view: View): Float {
        val maxRemainingToHide = info.itemExpandedHeight - info.itemExpandDelta + info.itemMargin.toFloat()
        val remainingToHide = maxRemainingToHide + view.top + info.expandMaxTranslateY - info.itemExpandDelta.toFloat()
        return Math.max(0f, (maxRemainingToHide - remainingToHide) / maxRemainingToHide)
    }

    fun computeStackAlpha(progress: Float) = info.stackMinAlpha + (1f - progress) * (1f - info.stackMinAlpha)

    fun computeStackScale(progress: Float) = info.stackMinScale + (1f - progress) * (1f - info.stackMinScale)

    fun computeStackVerticalTranslateY(view: View, progress: Float): Float {
        return info.itemExpandDelta - view.top.toFloat()
    }

    fun computeExpandDelta(progress: Float) = info.itemExpandDelta * progress

    fun computeExpandItemHeight(progress: Float) = info.itemCollapsedHeight + computeExpandDelta(progress)

    fun computeExpandTranslateY(progress: Float) = info.expandMaxTranslateY * progress

    fun computeDistanceToExpand(view: View) = (view.top - info.itemExpandDelta + info.expandMaxTranslateY).toInt()

    fun getExpandVisibleTop(view: View): Int {
        val progress = getExpandProgress(view)
        return (view.top - computeExpandDelta(progress)).toInt()
    }

    fun isExpanded(view: View) = view.height == info.itemExpandedHeight

}
