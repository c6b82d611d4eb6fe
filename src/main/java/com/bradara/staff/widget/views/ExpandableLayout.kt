/*
 * Provides a self-contained toggle widget and the height animation helpers that ExpandableItemView
 * also uses. ExpandableLayout requires both layout attributes; it inflates and adds both parts,
 * hides the content and makes the header click show or hide it. expandView measures the content to
 * find its full height. Both helpers then animate layoutParams.height through animateHeight, which
 * keeps the running animator in a view tag so that a new animation cancels the old one. After
 * either animation ends, the height goes back to WRAP_CONTENT, so later content changes resize
 * normally.
 */
package com.bradara.staff.widget.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bradara.staff.R

/**
 * A header that stays shown and a content that opens below it. Both are inflated in the
 * constructor from the layouts named by app:el_headerLayout and app:el_contentLayout, so
 * subclasses can read [headerLayout] and [contentLayout] in their own initializers. A tap on the
 * header toggles the content.
 */
open class ExpandableLayout(context: Context, attrs: AttributeSet?, defStyle: Int) :
    LinearLayout(context, attrs, defStyle) {

    /**
     * Assigned in the constructor and never replaced.
     */
    val headerLayout: View
    val contentLayout: View

    var isOpened: Boolean = false
        private set

    private val duration: Long
    private var onOpening: (() -> Unit)? = null
    private var onClosing: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout, defStyle, 0)
        val headerId = a.getResourceId(R.styleable.ExpandableLayout_el_headerLayout, 0)
        val contentId = a.getResourceId(R.styleable.ExpandableLayout_el_contentLayout, 0)
        // In milliseconds; 200 when the attribute is absent.
        duration = a.getInt(R.styleable.ExpandableLayout_el_duration, DEFAULT_DURATION).toLong()
        a.recycle()
        // A missing attribute throws IllegalArgumentException during inflation. ExpandableItemView
        // falls back to its XML children instead.
        require(headerId != 0 && contentId != 0) {
            "ExpandableLayout needs app:el_headerLayout and app:el_contentLayout"
        }

        val inflater = LayoutInflater.from(context)
        headerLayout = inflater.inflate(headerId, this, false)
        contentLayout = inflater.inflate(contentId, this, false)
        addView(headerLayout)
        addView(contentLayout)
        contentLayout.visibility = View.GONE

        // A subclass that sets its own click listener on the header replaces this toggle.
        headerLayout.setOnClickListener { if (isOpened) hide() else show() }
    }

    /** Called each time the content starts to open. */
    fun setOnOpening(listener: () -> Unit) {
        onOpening = listener
    }

    /** Called each time the content starts to close. */
    fun setOnClosing(listener: () -> Unit) {
        onClosing = listener
    }

    fun show() {
        if (isOpened) return
        isOpened = true
        // Fired before the animation starts, while isOpened already holds the new state.
        onOpening?.invoke()
        expandView(contentLayout, duration)
    }

    fun hide() {
        if (!isOpened) return
        isOpened = false
        onClosing?.invoke()
        collapseView(contentLayout, duration)
    }

    companion object {
        /**
         * Declared internal so ExpandableItemView can share the same default.
         */
        internal const val DEFAULT_DURATION = 200
    }
}

/**
 * Shows [view] and grows its height from 0 to its measured height, then lets it wrap its content
 * again. [end] runs when the height is reached.
 */
internal fun expandView(view: View, duration: Long, end: (() -> Unit)? = null) {
    // Uses the parent's width once the parent has been laid out. Before that the width is 0, and
    // the measure leaves the width unconstrained, so wrapping text may measure at a different
    // height.
    val parentWidth = (view.parent as? View)?.width ?: 0
    val widthSpec = if (parentWidth > 0) View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
    else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    // The height is measured unconstrained to get the full natural height. For example, content
    // that measures 120 px animates from 0 to 120.
    view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    val target = view.measuredHeight

    animateHeight(view, 0, target, duration) {
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.requestLayout()
        end?.invoke()
    }
    // With no start delay, start() has already applied the first value, a height of 0, so the view
    // appears empty and then grows.
    view.visibility = View.VISIBLE
}

/** Shrinks [view] to no height, then hides it and restores its wrapping height. */
internal fun collapseView(view: View, duration: Long, end: (() -> Unit)? = null) {
    // Starts from the current height, so closing partway through an opening shrinks from where the
    // content was.
    animateHeight(view, view.height, 0, duration) {
        // GONE is set before the height is reset, so restoring WRAP_CONTENT never shows the full
        // content.
        view.visibility = View.GONE
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.requestLayout()
        end?.invoke()
    }
}

private fun animateHeight(view: View, from: Int, to: Int, duration: Long, end: () -> Unit) {
    // A toggle during a running animation cancels it, so its end step does not undo this one.
    (view.getTag(R.id.expandable_animator) as? Animator)?.cancel()
    val animator = ValueAnimator.ofInt(from, to).setDuration(duration)
    // The tag holds the view's running animator, and closeNow in ExpandableItemView cancels it
    // through the same tag.
    view.setTag(R.id.expandable_animator, animator)
    animator.addUpdateListener {
        // Each frame writes the new height and requests a layout pass.
        view.layoutParams.height = it.animatedValue as Int
        view.requestLayout()
    }
    animator.addListener(object : AnimatorListenerAdapter() {
        // Android calls onAnimationEnd after onAnimationCancel, so this per-animator flag keeps a
        // cancelled run from running end.
        private var cancelled = false
        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            if (!cancelled) end()
        }
    })
    animator.start()
}
