/*
 * Snaps RecyclerView scrolling so that the child whose start, shifted by itemExpandDelta, lies
 * nearest the container start becomes the snap target. findSnapView picks that child along the
 * axis the layout manager scrolls, checking vertical first, and reports it to the listener.
 * calculateDistanceToFinalSnap then returns the x/y scroll needed to bring that child into place.
 * OrientationHelpers are created lazily and cached per axis, so each cached helper stays tied to
 * the first layout manager that was passed in.
 */
package com.bradara.staff.widget.stack

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Snap helper that snaps children to the start of the recycler view, offsetting each child's start by
 * [itemExpandDelta].
 */
class ExpandingSnapHelper(
    private val itemExpandDelta: Int
) : LinearSnapHelper() {

    /**
     * Called on every findSnapView call with the chosen view, which is null when there are no
     * children or neither axis scrolls.
     */
    interface Listener {
        fun onSnappingPosition(snapView: View?)
    }

    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    var listener: Listener? = null

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val view = when {
            layoutManager.canScrollVertically() -> findStartView(layoutManager, getVerticalHelper(layoutManager))
            layoutManager.canScrollHorizontally() -> findStartView(layoutManager, getHorizontalHelper(layoutManager))
            else -> null
        }
        listener?.onSnappingPosition(view)
        return view
    }

    private fun findStartView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }
        var closestChild: View? = null
        val start =
            if (layoutManager.clipToPadding) helper.startAfterPadding
            else 0
        var absClosest = Int.MAX_VALUE

        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            // Shifting each start by itemExpandDelta compares where the child would begin once
            // expanded; e.g. with start 0, a child at -40 and a delta of 30 has a distance of 10.
            val childStart = helper.getDecoratedStart(child) + itemExpandDelta
            val absDistance = abs(childStart - start)
            // Strict less-than keeps the earliest child in layout order when two distances tie.
            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
        }
        return closestChild
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray? {
        // Index 0 holds the horizontal distance and index 1 the vertical one; an axis the layout
        // manager can't scroll stays 0.
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(layoutManager, targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(layoutManager, targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    private fun distanceToStart(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        helper: OrientationHelper
    ): Int {
        val childStart = helper.getDecoratedStart(targetView) + itemExpandDelta
        val containerStart: Int =
            if (layoutManager.clipToPadding) {
                helper.startAfterPadding
            } else {
                val paddedStart = helper.startAfterPadding + itemExpandDelta
                // Without clipping, only a view at position 0 or below is aligned to the padded
                // start, and only when it is no nearer to 0 than to that start; every other view
                // aligns to 0. E.g. padding 16 and delta 30 give paddedStart 46, so childStart 40
                // (|40| >= |-6|) targets 46.
                if (layoutManager.getPosition(targetView) <= 0 &&
                    abs(childStart) >= abs(childStart - paddedStart)
                ) {
                    paddedStart
                } else {
                    0
                }
            }
        // The difference is the scroll needed on this axis; e.g. childStart 40 against a
        // containerStart of 46 gives -6.
        return childStart - containerStart
    }

    private fun getHorizontalHelper(
        layoutManager: RecyclerView.LayoutManager
    ): OrientationHelper {
        // The first helper built is reused, so a later call with a different layoutManager still
        // gets the cached one.
        var helper = horizontalHelper
        if (helper == null) {
            helper = OrientationHelper.createHorizontalHelper(layoutManager)
            horizontalHelper = helper
        }
        return helper!!
    }

    private fun getVerticalHelper(
        layoutManager: RecyclerView.LayoutManager
    ): OrientationHelper {
        var helper = verticalHelper
        if (helper == null) {
            helper = OrientationHelper.createVerticalHelper(layoutManager)
            verticalHelper = helper
        }
        return helper!!
    }
}
