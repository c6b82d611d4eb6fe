/*
 * Separates the rows of a vertical RecyclerView with thin filled bars. getItemOffsets reserves the
 * bar's height below each row, and onDraw paints the bar into that reserved space. Both go through
 * isLastRow, so a row that gets no space also gets no bar.
 */
package com.bradara.staff.widget.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.common.model.Theme
import com.bradara.staff.misc.pixToDip

/**
 * A one-dp line in the theme's faded primary colour between the rows of a vertical list; none is
 * drawn after the last row.
 */
class GenericHorizontalDivider(context: Context, theme: Theme) : RecyclerView.ItemDecoration() {

    /**
     * At least 1 pixel is kept whatever pixToDip returns for 1, so a conversion that yields 0
     * still leaves a visible gap and bar.
     */
    private val height = pixToDip(1f, context).coerceAtLeast(1)

    private val paint = Paint().apply {
        color = theme.primaryColorFade4
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only a bottom inset is set, so the bar sits directly under the row's bottom edge.
        if (isLastRow(view, parent)) outRect.setEmpty() else outRect.set(0, 0, 0, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLastRow(child, parent)) continue
            // Adding translationY keeps the bar attached to a row while it moves. For example, a
            // row with bottom 200 translated by -40 gets its bar at 160.
            val top = child.bottom + child.translationY
            c.drawRect(left, top, right, top + height, paint)
        }
    }

    private fun isLastRow(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // A view with no adapter position (NO_POSITION) is treated like the last row and gets
        // neither space nor bar. With no adapter the count is 0, so count - 1 is -1 and only that
        // case applies.
        return position == RecyclerView.NO_POSITION || position == count - 1
    }
}
