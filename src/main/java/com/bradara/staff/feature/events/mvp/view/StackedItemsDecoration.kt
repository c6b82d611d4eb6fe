/*
 * Paints the card stack for the events list: for each child the scroll delegate allows, it draws
 * stackSize copies of one shared drawable under the child's bottom edge. Layout sizes come from
 * info, the per-child decision and expand progress from scrollDelegate, and the tint from color.
 */
package com.bradara.staff.feature.events.mvp.view

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.common.model.defaultTheme

/**
 * Draws, behind the item that is expanding into the top slot, a stack of [stackSize] cards peeking
 * out under its bottom edge, each narrower than the one in front. The stack fades in with the item's
 * expand progress and is tinted with [color].
 */
class StackedItemsDecoration(
        private val info: ExpandedStackedItemsInformation,
        private val scrollDelegate: ExpandedStackedItemsScrollDelegate,
        private val drawable: Drawable?,
        private val stackSize: Int
) : RecyclerView.ItemDecoration() {

    var color: Int = defaultTheme.primaryColor
        set(value) {
            field = value
            // The tint is set on the drawable itself, so it changes what every later onDraw
            // paints.
            drawable?.colorFilter = PorterDuffColorFilter(value, PorterDuff.Mode.MULTIPLY)
        }

    init {
        drawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // With no drawable, nothing is drawn.
        val drawable = drawable ?: return
        // Each card of the stack shows this much below the one in front of it.
        val step = info.stackMaxTranslateY
        // And is this much narrower on each side.
        val inset = info.itemMargin / 2

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!scrollDelegate.canShowStack(child)) {
                continue
            }
            val progress = scrollDelegate.getExpandProgress(child).coerceIn(0f, 1f)
            // translationY is added so the stack follows a child moved by animation as well as by
            // layout.
            val bottom = child.bottom + child.translationY
            // Drawn back to front, so the widest card lies on top of the narrower ones.
            for (level in stackSize downTo 1) {
                // Each deeper level reaches further down and is inset further; with step 10,
                // itemMargin 16 (inset 8), child left 0, right 300, bottom 500, level 2 spans 32
                // to 268 and 490 to 520, and level 1 spans 24 to 276 and 490 to 510.
                drawable.setBounds(
                        child.left + info.itemMargin + inset * level,
                        (bottom - step).toInt(),
                        child.right - info.itemMargin - inset * level,
                        (bottom + step * level).toInt())
                // Deeper levels are fainter; with stackSize 2 and progress 1, level 1 gets 255 and
                // level 2 gets 255 × (1 − 1/3) = 170, and progress 0.5 halves both.
                drawable.alpha = (255 * progress * (1f - (level - 1f) / (stackSize + 1f))).toInt()
                drawable.draw(c)
            }
        }
        // Restores full opacity so the drawable is not left at the last level's alpha.
        drawable.alpha = 255
    }
}
