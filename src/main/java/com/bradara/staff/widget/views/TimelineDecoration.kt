/*
 * Draws a day-grouped timeline beside a RecyclerView list: a vertical line near the left edge, a
 * divider wherever a new day begins, and for each day a two-line label with a bullet on the line.
 * The sections setter supplies the adapter positions where days start, mapped to their label
 * texts. getItemOffsets reserves the left gutter and the divider space, and onDraw paints into
 * that space. Labels stick at the top while their day scrolls past and move up with the day's last
 * item, which needs layoutManager set to know the first visible position.
 */
package com.bradara.staff.widget.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.misc.pixToDipFloat
import kotlin.math.max
import kotlin.math.min

class TimelineDecoration(context: Context, private val theme: Theme) :
    RecyclerView.ItemDecoration() {

    private val dividerDrawable: Drawable

    /**
     * Measured once in init. The label block is textsHeight tall, with the top text's baseline at
     * topTextHeight and the bottom text's baseline at textsHeight.
     */
    private var topTextHeight: Float
    private var bottomTextHeight: Float
    private var textsHeight: Float

    private val transportViewLeftOffset: Int = context.resources.getDimensionPixelOffset(R.dimen.transport_views_offset_left)
    private val transportViewMarginBottom: Int = context.resources.getDimensionPixelOffset(R.dimen.transport_views_margin_bottom)
    private val verticalSeparatorOffset: Float = context.resources.getDimensionPixelOffset(R.dimen.vertical_separator_offset_left).toFloat()
    private val topOffset: Float = context.resources.getDimensionPixelOffset(R.dimen.generic_offset_top).toFloat()
    private val bulletSize: Float = context.resources.getDimensionPixelOffset(R.dimen.transport_bullet_size).toFloat()

    private val verticalLinePaint: Paint = Paint()
    private val bulletPaint: Paint = Paint()
    private val topPaint: Paint = Paint()
    private val bottomPaint: Paint = Paint()

    /**
     * Holds section start positions in the map's key iteration order. onDraw ends each day just
     * before the next entry, so it expects the keys in ascending order.
     */
    private val firstOfDaysIndices = mutableListOf<Int>()

    private val _sections: MutableMap<Int, TimelineDecorationSection> = mutableMapOf()

    /**
     * The setter copies the entries into _sections and the keys into firstOfDaysIndices, which
     * getItemOffsets and onDraw read.
     */
    var sections: Map<Int, TimelineDecorationSection> = emptyMap()
        set(value) {
            _sections.run {
                clear()
                putAll(value)
            }

            firstOfDaysIndices.run {
                clear()
                addAll(value.keys)
            }
        }

    /**
     * This is optional. Without it the first visible position is taken as -1, so every label sits
     * at its day's first item.
     */
    var layoutManager: LinearLayoutManager? = null

    init {
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.transport_divider)!!
        dividerDrawable.colorFilter = PorterDuffColorFilter(theme.primaryColorFade4, PorterDuff.Mode.MULTIPLY)
        verticalLinePaint.style = Paint.Style.STROKE
        verticalLinePaint.strokeWidth = pixToDipFloat(2f, context)
        verticalLinePaint.color = theme.primaryColorFade4
        bulletPaint.isAntiAlias = true
        bulletPaint.style = Paint.Style.STROKE
        bulletPaint.strokeWidth = context.resources.getDimension(R.dimen.transport_bullet_size)
        topPaint.isAntiAlias = true
        topPaint.textSize = context.resources.getDimension(R.dimen.transport_day_text_size)
        topPaint.textAlign = Paint.Align.CENTER
        topPaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_black)
        bottomPaint.isAntiAlias = true
        bottomPaint.textSize = context.resources.getDimension(R.dimen.transport_day_of_week_text_size)
        bottomPaint.textAlign = Paint.Align.CENTER
        bottomPaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)

        // The sample strings give a height that covers digits and upper-case weekday letters,
        // whatever the actual label text is.
        val rect = Rect()
        topPaint.getTextBounds("0123456789", 0, 10, rect)
        topTextHeight = rect.height().toFloat()
        bottomPaint.getTextBounds("MONTUEWEDFRI", 0, 12, rect)
        bottomTextHeight = rect.height() + pixToDipFloat(5f, context)
        textsHeight = topTextHeight + bottomTextHeight
    }

    /**
     * Every item gets the left gutter, and only position 0 gets the top offset. The last item gets
     * twice topOffset below it. Any other item gets divider height below it when the next position
     * starts a section, otherwise the usual bottom margin. For example, with sections at 0 and 5,
     * item 4 gets dividerDrawable.intrinsicHeight below it.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: -1
        if (position == itemCount - 1) {
            outRect.set(transportViewLeftOffset, if (position == 0) topOffset.toInt() else 0, 0, (topOffset * 2).toInt())
        } else {
            if (position == 0) {
                outRect.set(transportViewLeftOffset, topOffset.toInt(), 0,
                    if (_sections.keys.contains(position + 1))
                        dividerDrawable.intrinsicHeight
                    else
                        transportViewMarginBottom
                )
            } else {
                outRect.set(transportViewLeftOffset, 0, 0,
                    if (_sections.keys.contains(position + 1))
                        dividerDrawable.intrinsicHeight
                    else
                        transportViewMarginBottom
                )
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left: Int = parent.paddingLeft
        val right: Int = parent.width - parent.paddingRight

        // Draw the vertical separator line
        c.drawLine(verticalSeparatorOffset, 0f, verticalSeparatorOffset, parent.height.toFloat(), verticalLinePaint)

        // Draw the dividers
        val childCount: Int = parent.childCount
        (0 until childCount - 1).forEach { i ->
            val child: View = parent.getChildAt(i)

            // The divider fills the bottom offset that getItemOffsets reserved for this child and
            // spans the parent's padded width. The loop stops before the last child.
            if (_sections.keys.contains(parent.getChildAdapterPosition(child) + 1)) {
                val params: RecyclerView.LayoutParams =
                    child.layoutParams as RecyclerView.LayoutParams
                val top: Int = child.bottom + params.bottomMargin
                val bottom: Int = top + dividerDrawable.intrinsicHeight
                dividerDrawable.setBounds(left, top, right, bottom)
                dividerDrawable.draw(c)
            }
        }

        // Draw the day texts and bullets
        firstOfDaysIndices.indices.forEach { i ->
            val firstItemPositionForDay = firstOfDaysIndices[i]
            // A day ends one position before the next section's start, or at the adapter's last
            // item for the final day.
            val lastItemPositionForDay =
                if (i < firstOfDaysIndices.size - 1) {
                    firstOfDaysIndices[i + 1]
                } else {
                    parent.adapter!!.itemCount
                } - 1
            val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
            // Clamps the first visible position into the day's range to pick the item the label is
            // placed against. For example, days starting at 0, 5 and 9 with 12 items and first
            // visible 7 give 4, 7 and 9: the first day uses its last item, the second a middle
            // item, the third its first item.
            val topPositionForDay = max(
                firstItemPositionForDay,
                min(lastItemPositionForDay, firstVisibleItemPosition)
            )
            // Nothing is drawn for this day if that item has no laid-out view holder.
            val sectionViewHolder = parent.findViewHolderForAdapterPosition(topPositionForDay)
            val topChild = sectionViewHolder?.itemView
            topChild?.let {
                val section = _sections[firstItemPositionForDay]
                val topText = section?.topText ?: ""
                val bottomText = section?.bottomText ?: ""
                val highlighted = section?.highlighted ?: false
                // For a one-item day, the label stays at or below topOffset but never so low that
                // it overflows the item's bottom.
                if (topPositionForDay == firstItemPositionForDay &&
                    topPositionForDay == lastItemPositionForDay) {
                    drawText(
                        c,
                        topText,
                        bottomText,
                        min(
                            max(topOffset, it.top.toFloat()),
                            it.bottom - textsHeight),
                        highlighted
                    )
                } else if (topPositionForDay == firstItemPositionForDay) {
                    // The label follows the first item's top while that lies below topOffset, and
                    // sticks at topOffset once the item scrolls higher.
                    drawText(
                        c,
                        topText,
                        bottomText,
                        max(it.top.toFloat(), topOffset),
                        highlighted
                    )
                } else if (topPositionForDay == lastItemPositionForDay) {
                    // The label stays at topOffset until the last item's bottom rises within
                    // textsHeight of it, then moves up with that bottom.
                    drawText(
                        c,
                        topText,
                        bottomText,
                        min(
                            it.bottom - textsHeight,
                            topOffset
                        ),
                        highlighted
                    )
                } else {
                    // Neither end of the day is the clamped position, so the label stays pinned at
                    // topOffset.
                    drawText(c, topText, bottomText, topOffset, highlighted)
                }
            }
        }
    }

    /**
     * The paints are shared, so their colours are reset on every call. With centre alignment both
     * texts centre on half the separator offset, and the bullet centres vertically on the text
     * block.
     */
    private fun drawText(canvas: Canvas, topText: String, bottomText: String, top: Float, isHighlight: Boolean) {
        if (isHighlight) {
            highlightText()
        } else {
            unHighlightedText()
        }

        canvas.drawText(
            topText,
            verticalSeparatorOffset / 2,
            top + topTextHeight,
            topPaint
        )
        canvas.drawText(
            bottomText,
            verticalSeparatorOffset / 2,
            top + textsHeight,
            bottomPaint
        )

        drawBullet(canvas, top + textsHeight / 2, isHighlight)
    }

    /**
     * Draws a circle of radius bulletSize centred on the separator line at the given height,
     * stroked with a width of bulletSize.
     */
    private fun drawBullet(canvas: Canvas, top: Float, isHighlight: Boolean) {
        if (isHighlight) {
            highlightBullet()
        } else {
            unHighlightedBullet()
        }

        canvas.drawOval(
            RectF(
                verticalSeparatorOffset - bulletSize,
                top - bulletSize,
                verticalSeparatorOffset + bulletSize,
                top + bulletSize),
            bulletPaint)
    }

    private fun highlightText() {
        val color = theme.primaryColor
        topPaint.color = color
        bottomPaint.color = color
    }

    private fun unHighlightedText() {
        val color = theme.primaryColorFade1
        topPaint.color = color
        bottomPaint.color = color
    }

    private fun highlightBullet() {
        bulletPaint.color = theme.primaryColorLight
    }

    private fun unHighlightedBullet() {
        bulletPaint.color = theme.primaryColorFade1
    }
}
