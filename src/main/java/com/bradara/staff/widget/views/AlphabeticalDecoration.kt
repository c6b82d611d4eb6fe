/*
 * Makes room for, and draws, a letter header above the first item of each section in a
 * RecyclerView list. Assigning sections supplies adapter positions mapped to letters.
 * getItemOffsets reserves header height above those positions and a bottom gap below every item.
 * onDrawOver paints each header as a white band with its letter, placed from the first visible
 * position, so the current section's header pins at the top until the section's last item scrolls
 * it away. Sections are taken in the map's iteration order, which the drawing treats as ascending
 * positions.
 */
package com.bradara.staff.widget.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.misc.pixToDip

class AlphabeticalDecoration(
    context: Context,
    theme: Theme
) : RecyclerView.ItemDecoration() {

    private val _sections: MutableMap<Int, String> = mutableMapOf()

    // The setter only fills the internal section map and indices; the exposed value keeps its initial value.
    var sections: Map<Int, String> = emptyMap()
        set(value) {
            _sections.clear()
            _sections.putAll(value)
            firstOfLetterIndices.clear()
            firstOfLetterIndices.addAll(value.keys)
        }

    var layoutManager: LinearLayoutManager? = null

    private val firstOfLetterIndices = mutableListOf<Int>()

    private var letterPaint = Paint()
    private var dividerPaint = Paint()

    private val paddingBottom: Int
    private var letterHeight: Float

    init {
        // Serves as the gap under every item and, doubled, as the header's vertical padding.
        paddingBottom = pixToDip(10f, context)

        letterPaint.textSize = context.resources.getDimension(R.dimen.contact_header_text_size)
        letterPaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        letterPaint.color = theme.primaryColor
        letterPaint.isAntiAlias = true

        dividerPaint.color = Color.WHITE

        val bounds = Rect()
        // Measuring a fixed sample of capitals gives every header the same band height whatever
        // its letter.
        letterPaint.getTextBounds("ABCDEFGHIJ", 0, 10, bounds)
        letterHeight = bounds.height().toFloat()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Header positions get room for the letter plus padding above and below it; e.g.
        // letterHeight 30 and paddingBottom 10 give a 50 px top offset, matching the band
        // drawLetter paints.
        if (_sections.keys.contains(position)) {
            outRect.set(0, letterHeight.toInt() + 2 * paddingBottom, 0, paddingBottom)
        } else {
            outRect.set(0, 0, 0, paddingBottom)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left: Float = parent.paddingLeft.toFloat()
        val right: Float = parent.width.toFloat() - parent.paddingRight
        val top = 2 * paddingBottom

        for (i in firstOfLetterIndices.indices) {
            val sectionFirstPosition = firstOfLetterIndices[i]

            // A section ends one before the next section's first position, or at the last adapter
            // item for the final section; this needs the keys in ascending order.
            val nextSectionFirstPosition = (if (i < firstOfLetterIndices.size - 1) {
                firstOfLetterIndices[i + 1]
            } else {
                parent.adapter!!.itemCount
            }) - 1

            val topVisiblePosition =
                (parent.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // Clamping the top visible position into this section picks the view whose bounds
            // place the header; a section wholly above the screen clamps to its last item.
            val targetPosition = topVisiblePosition
                .coerceAtMost(nextSectionFirstPosition)
                .coerceAtLeast(sectionFirstPosition)

            val sectionViewHolder =
                parent.findViewHolderForAdapterPosition(targetPosition)
            // A section whose chosen item isn't laid out right now gets no header this frame.
            val sectionView = sectionViewHolder?.itemView ?: continue

            val text: String = _sections[sectionFirstPosition] ?: ""
            val y: Float
            when {
                // For a one-item section, the bound from the item's bottom wins over the pinned
                // spot, so the header leaves with that item.
                targetPosition == sectionFirstPosition &&
                        targetPosition == nextSectionFirstPosition -> {
                    y = sectionView.top.toFloat()
                        .coerceAtLeast(letterHeight + top)
                        .coerceAtMost(sectionView.bottom - letterHeight + top)
                    drawLetter(c, text, y, left, right)
                }
                targetPosition == sectionFirstPosition -> {
                    // Below the top, the header sits just above its first item in the space from
                    // getItemOffsets; once that item reaches the top, it pins at letterHeight +
                    // top, e.g. 50 with letterHeight 30 and paddingBottom 10.
                    y = sectionView.top.toFloat().coerceAtLeast(letterHeight + top)
                    drawLetter(c, text, y, left, right)
                }
                targetPosition == nextSectionFirstPosition -> {
                    // The section's last item is at the top, so the header follows that item's
                    // bottom upward and never goes lower than the pinned spot; e.g. a bottom of 40
                    // gives y 30, with the band drawn from -20 to 30.
                    y = (sectionView.bottom - letterHeight + top)
                        .coerceAtMost(letterHeight + top)
                    drawLetter(c, text, y, left, right)
                }
                // The top visible item lies inside the section, so this gives the pinned spot
                // unless that item's top is lower.
                topVisiblePosition <= nextSectionFirstPosition -> {
                    y = sectionView.top.toFloat().coerceAtLeast(letterHeight + top)
                    drawLetter(c, text, y, left, right)
                }
                else -> {
                    y = letterHeight + paddingBottom
                    drawLetter(c, text, y, left, right)
                }
            }
        }
    }

    private fun drawLetter(
        canvas: Canvas,
        letter: String,
        top: Float,
        left: Float,
        right: Float
    ) {
        // The band is letterHeight plus padding above and below and ends at top, so top is its
        // bottom edge; textBottom works out equal to top.
        val textHeight = letterHeight + 2 * paddingBottom
        val textTop = top - textHeight
        val textBottom = top - textHeight + textHeight
        canvas.drawRect(left, textTop, right, textBottom, dividerPaint)
        // The text starts at x 0 rather than at left, with its baseline paddingBottom above the
        // band's bottom edge.
        canvas.drawText(letter, 0f, textBottom - paddingBottom, letterPaint)
    }
}
