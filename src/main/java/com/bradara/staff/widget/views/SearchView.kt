/*
 * An edit text that shows a search icon at its right end while empty and a close icon once it
 * holds text, and clears itself when a touch is released over that end icon. customize stores a
 * Theme and tints the text, hint, end icon and the background's stroke layer. onTextChanged swaps
 * the icon and then re-applies the stored tint, because a drawable freshly loaded from a resource
 * carries no colour filter. Until customize has been called, swapped icons stay untinted.
 */
package com.bradara.staff.widget.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.bradara.staff.R
import com.bradara.staff.common.model.Theme

class SearchView : AppCompatEditText, TextWatcher {

    private var theme: Theme? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    /**
     * Every constructor calls this. Index 2 of compoundDrawables is the right-hand drawable.
     * Returning false leaves the event to the normal EditText handling, so cursor placement and
     * focus still happen.
     */
    fun init() {
        setOnTouchListener(object : OnTouchListener {
            override fun onTouch(
                v: View,
                event: MotionEvent
            ): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_UP -> if (event.rawX >= right - compoundDrawables[2].bounds.width()) {
                        setText("")
                    }
                }
                return false
            }
        })
    }

    /**
     * The background must be a LayerDrawable with a stroke_layer layer for the final cast and tint
     * to succeed.
     */
    fun customize(theme: Theme) {
        this.theme = theme

        compoundDrawables[2].setColorFilter(
            PorterDuffColorFilter(
                theme.primaryColorLight,
                PorterDuff.Mode.MULTIPLY
            )
        )

        setTextColor(theme.primaryColor)
        setHintTextColor(theme.primaryColorFade3)

        (background as LayerDrawable)
            .findDrawableByLayerId(R.id.stroke_layer)
            .setColorFilter(
                PorterDuffColorFilter(
                    theme.primaryColorFade3,
                    PorterDuff.Mode.MULTIPLY
                )
            )
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // The icon is swapped only when the text turns empty or stops being empty, so typing further
        // characters keeps the close icon without resetting drawables on every keystroke.
        if (text.isNullOrEmpty()) {
            setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_large_white_search,
                0
            )
        } else if (text?.length == count - before) {
            setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_small_white_close,
                0
            )
        }
        theme?.let {
            compoundDrawables[2].setColorFilter(
                PorterDuffColorFilter(
                    it.primaryColorLight,
                    PorterDuff.Mode.MULTIPLY
                )
            )
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {}
}
