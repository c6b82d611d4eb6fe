/*
 * Draws sticky section headers over a RecyclerView of venues. Each section start listed in
 * `sections` gets extra top space in getItemOffsets, and onDrawOver paints a white band holding
 * the section's letter and a tinted pin icon. A header follows its first row down the list, stays
 * pinned at the top while the section scrolls, and is pushed up as the section's last row leaves.
 * Text height and icon size are measured once in init and reused for both spacing and drawing.
 */
package com.bradara.staff.widget.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.misc.getColoredDrawable
import com.bradara.staff.misc.pixToDip
import kotlin.math.max
import kotlin.math.min

class VenueDecorator(private val context: Context, theme: Theme) : RecyclerView.ItemDecoration() {

    private val letterPaint = Paint()
    private val dividerPaint = Paint()
    private val paddingBottom: Int
    private val firstOfLetterIndices = mutableListOf<Int>()
    private val _sections = mutableMapOf<Int, String>()
    /**
     * onDrawOver treats consecutive keys as section bounds, so the map must iterate its keys in
     * ascending adapter order, as a sorted map does.
     */
    var sections: Map<Int, String> = mapOf()
        set(value) {
            _sections.clear()
            _sections.putAll(value)
            firstOfLetterIndices.clear()
            firstOfLetterIndices.addAll(value.keys)
        }
    private var letterHeight = 0f
    private val drawableWidth: Int
    private val drawableHeight: Int
    private val coloredDrawable: BitmapDrawable
    var layoutManager: LinearLayoutManager? = null

    init {
        letterPaint.textSize = context.resources.getDimension(R.dimen.contact_header_text_size)
        letterPaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        letterPaint.color = theme.primaryColor
        letterPaint.isAntiAlias = true
        dividerPaint.color = Color.WHITE
        val textBounds = Rect()
        // Measures capital letters only, so letterHeight is the cap height that both the reserved
        // space and the painted band are built from.
        letterPaint.getTextBounds("ABCDEFGHIJ", 0, 10, textBounds)
        letterHeight = textBounds.height().toFloat()
        val drawableDimensions = getDrawableDimensions(R.drawable.ic_venue_pin)
        drawableWidth = drawableDimensions.first
        drawableHeight = drawableDimensions.second
        coloredDrawable =
            context.getColoredDrawable(R.drawable.ic_venue_pin, theme.primaryColorLight) as BitmapDrawable
        // A single spacing unit: reserved once below every row and twice above a header row.
        paddingBottom = pixToDip(10f, context)

    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (_sections.keys.contains(position)) {
            // Reserves letterHeight plus two units, exactly the band drawLetter paints, which ends
            // at the given top.
            outRect.set(0, letterHeight.toInt() + paddingBottom * 2, 0, paddingBottom)
        } else {
            outRect.set(0, 0, 0, paddingBottom)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat() + drawableWidth
        val right = parent.width.toFloat() - parent.paddingRight + drawableWidth
        val offsetBottom = paddingBottom * 2
        // Each section's header sticks to the top and is pushed up by the next section's header
        for (i in 0 until firstOfLetterIndices.size) {
            val start = firstOfLetterIndices[i]
            // A section runs from its start to the position before the next start, or to the last
            // adapter item.
            val end = if (i < (firstOfLetterIndices.size - 1)) {
                firstOfLetterIndices[i + 1] - 1
            } else {
                parent.adapter!!.itemCount - 1
            }
            val firstVisibleItemPosition =
                (parent.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // Clamps the first visible position into the section. With start 5 and end 9, first
            // visible 7 gives 7, first visible 2 gives 5, and first visible 12 gives 9.
            val walkToIndex =
                max(start, min(end, firstVisibleItemPosition))
            // Rows without a bound holder, such as off-screen ones, get no header this frame.
            val view = parent.findViewHolderForAdapterPosition(walkToIndex)?.itemView
            if (view != null) {
                val letterAtHead = _sections[start] ?: ""
                // One-row section: the header follows the row top, at least letterHeight plus two
                // units so the band stays on screen, and at most its bottom edge, so it leaves
                // with the row.
                if (walkToIndex == start && walkToIndex == end) {
                    drawLetter(
                        c,
                        letterAtHead,
                        min(
                            max(letterHeight + offsetBottom, view.top.toFloat()),
                            view.bottom.toFloat() - letterHeight + offsetBottom
                        ),
                        left,
                        right
                    )
                } else if (walkToIndex == start) {
                    // Section start visible: the header follows it down but pins at the top once
                    // the row scrolls above the band height.
                    drawLetter(
                        c,
                        letterAtHead,
                        max(view.top.toFloat(), letterHeight + offsetBottom),
                        left,
                        right
                    )
                } else if (walkToIndex == end) {
                    // The section's last row is topmost, so once view.bottom - letterHeight + 2
                    // units drops below the pinned height, the header moves up with it.
                    drawLetter(
                        c,
                        letterAtHead,
                        min(
                            view.bottom.toFloat() - letterHeight + offsetBottom,
                            letterHeight + offsetBottom
                        ),
                        left,
                        right
                    )
                } else if (firstVisibleItemPosition <= end) {
                    // A middle row is topmost, so its top is usually above the band and the header
                    // stays pinned.
                    drawLetter(
                        c,
                        letterAtHead,
                        max(view.top.toFloat(), letterHeight + offsetBottom),
                        left,
                        right
                    )
                } else {
                    drawLetter(c, letterAtHead, letterHeight + paddingBottom, left, right)
                }
            }
        }
    }

    private fun drawLetter(c: Canvas, letter: String, top: Float, left: Float, right: Float) {
        // The band spans top - letterHeight - 2 units up to top, and the text baseline sits one
        // unit above top.
        val top1 = top - letterHeight - (paddingBottom) - (paddingBottom)
        val bottom = top1 + (paddingBottom) + letterHeight
        c.drawRect(0f, top1, right, bottom + paddingBottom, dividerPaint)
        c.drawText(letter, left, bottom, letterPaint)
        // The icon sits at the canvas's left edge, 10 pixels below the band top, and the text
        // starts one icon width past the parent padding.
        coloredDrawable.setBounds(
            0,
            (top1 + 10f).toInt(),
            drawableWidth,
            (top1 + drawableHeight + 10).toInt()
        )
        coloredDrawable.draw(c)
    }

    private fun getDrawableDimensions(id: Int): Pair<Int, Int> {
        // Decodes the bitmap only to read its pixel width and height for layout.
        val bitmap: Bitmap = BitmapFactory.decodeResource(context.resources, id)
        return Pair(bitmap.width, bitmap.height)
    }

}
