/*
 * Lets a RecyclerView row open and close its content with the height animation shared with
 * ExpandableLayout, while tying the open state to one adapter position. The constructor or
 * onFinishInflate picks the header and content and hides the content. The adapter must set
 * position and scrollViewContainer on each bind for the scroll and the closing of siblings to
 * work. show marks the row open, closes its siblings and animates the content open, then scrolls
 * and fires onOpened. hide animates the content shut and fires onClosed, while rebinding to a new
 * position collapses the row at once with no animation.
 */
package com.bradara.staff.widget.views

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.R

/**
 * Root of an expandable list row: a header that stays shown and a content that opens below it.
 *
 * The header and content come from app:el_headerLayout and app:el_contentLayout when given, else
 * they are the first and second child declared in XML. The adapter handles header taps itself
 * (through [headerRelativeLayout]) and calls [show] and [hide]. Opening a row closes the other open
 * rows of [scrollViewContainer] and scrolls that list to [position], so a single row is open at a
 * time.
 */
class ExpandableItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Assigned once, in setParts. onFinishInflate checks isInitialized to learn whether the
     * attributes already supplied it.
     */
    lateinit var headerRelativeLayout: View
        private set
    private lateinit var contentRelativeLayout: View

    var isOpened: Boolean = false
        private set

    /**
     * Adapter position of the row, set on each bind. A recycled view bound to another position
     * closes at once, so an open state never moves to another item.
     */
    var position: Int = RecyclerView.NO_POSITION
        set(value) {
            // For example, a view open for position 3 that is rebound to 7 closes, while rebinding
            // it to 3 keeps it open.
            if (value != field && isOpened) closeNow()
            field = value
        }

    /**
     * closeOtherRows searches only its currently attached children. An open row that is scrolled
     * away and recycled is closed through the position setter instead.
     */
    var scrollViewContainer: RecyclerView? = null

    /**
     * Read once in init from el_duration, in milliseconds, with ExpandableLayout.DEFAULT_DURATION
     * as the default.
     */
    private val duration: Long
    private var onOpened: (() -> Unit)? = null
    private var onClosed: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        // Uses the same styleable as ExpandableLayout, so both widgets accept the same el_
        // attributes.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout, defStyle, 0)
        val headerId = a.getResourceId(R.styleable.ExpandableLayout_el_headerLayout, 0)
        val contentId = a.getResourceId(R.styleable.ExpandableLayout_el_contentLayout, 0)
        duration = a.getInt(R.styleable.ExpandableLayout_el_duration, ExpandableLayout.DEFAULT_DURATION).toLong()
        a.recycle()

        // Both layouts are needed. With only one of them set, the attributes are ignored and the
        // XML children are used.
        if (headerId != 0 && contentId != 0) {
            val inflater = LayoutInflater.from(context)
            setParts(inflater.inflate(headerId, this, false), inflater.inflate(contentId, this, false))
            addView(headerRelativeLayout)
            addView(contentRelativeLayout)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Skipped when init has already set the parts. Otherwise the first two XML children are
        // used, and fewer than two throws IllegalStateException.
        if (!::headerRelativeLayout.isInitialized) {
            check(childCount >= 2) { "ExpandableItemView needs a header and a content" }
            setParts(getChildAt(0), getChildAt(1))
        }
    }

    private fun setParts(header: View, content: View) {
        headerRelativeLayout = header
        contentRelativeLayout = content
        // The content starts gone, so every row begins closed.
        content.visibility = View.GONE
    }

    // Setter and getter forms for callers that use them instead of the properties.
    @JvmName("assignPosition")
    fun setPosition(position: Int) {
        // Goes through the property setter, so the close on rebind still happens.
        this.position = position
    }

    @JvmName("assignScrollViewContainer")
    fun setScrollViewContainer(container: RecyclerView?) {
        scrollViewContainer = container
    }

    /**
     * This JVM name avoids a clash with the isOpened() getter that the property already generates.
     */
    @JvmName("isOpenedNow")
    fun isOpened(): Boolean = isOpened

    /** Called once the content has fully opened. */
    fun setOnOpened(listener: () -> Unit) {
        onOpened = listener
    }

    /** Called once the content has fully closed. */
    fun setOnClosed(listener: () -> Unit) {
        onClosed = listener
    }

    fun show() {
        // A second show while the row is open does nothing, so the scroll and onOpened run once
        // per opening.
        if (isOpened) return
        isOpened = true
        // Siblings are closed before this row starts, so both height changes run at the same time.
        closeOtherRows()
        expandView(contentRelativeLayout, duration) {
            val list = scrollViewContainer
            // The scroll waits for the animation's end, when the full height is in place. It is
            // skipped for NO_POSITION or when no list is set.
            if (list != null && position != RecyclerView.NO_POSITION) list.smoothScrollToPosition(position)
            onOpened?.invoke()
        }
    }

    fun hide() {
        if (!isOpened) return
        isOpened = false
        // onClosed runs only when the collapse ends uncancelled; it does not run when a later
        // animation on the content cancels it first.
        collapseView(contentRelativeLayout, duration) { onClosed?.invoke() }
    }

    private fun closeOtherRows() {
        val list = scrollViewContainer ?: return
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if (row !== this && row is ExpandableItemView && row.isOpened) {
                row.hide()
                // The header arrow was turned by an animation kept after its end; clearing it puts
                // the arrow back in its closed position.
                row.clearHeaderAnimations(row.headerRelativeLayout)
            }
        }
    }

    /** Closes with no animation, for a view rebound to another row. */
    private fun closeNow() {
        isOpened = false
        (contentRelativeLayout.getTag(R.id.expandable_animator) as? Animator)?.cancel()
        contentRelativeLayout.visibility = View.GONE
        // Restores the wrapping height that a cancelled animation may have left at a partial
        // value.
        contentRelativeLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        clearHeaderAnimations(headerRelativeLayout)
    }

    /**
     * Walks the whole header subtree, so an animated view at any depth is cleared.
     */
    private fun clearHeaderAnimations(view: View) {
        view.clearAnimation()
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) clearHeaderAnimations(view.getChildAt(i))
        }
    }
}
