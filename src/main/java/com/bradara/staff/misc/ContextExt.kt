/*
 * Context helpers for tinting drawables and converting dp sizes to pixels.
 */
package com.bradara.staff.misc

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun Context.getColoredDrawable(@DrawableRes drawableId: Int, @ColorInt color: Int): Drawable {
    // !! throws if no drawable is returned for the id.
    var drawable = ContextCompat.getDrawable(this, drawableId)!!
    // Wrapping and then mutating gives a drawable whose tint does not spread to other drawables
    // loaded from the same resource.
    drawable = DrawableCompat.wrap(drawable).mutate()
    DrawableCompat.setTint(drawable, color)
    return drawable
}

/** Converts a size in dp to whole pixels for the context's screen density. */
fun pixToDip(dip: Float, context: Context?): Int = pixToDipFloat(dip, context).toInt()

/**
 * Scales by the display density, e.g. 10 dp at density 2.0 gives 20.0 px; pixToDip truncates, so
 * 0.75 dp there gives 1.5 and then 1.
 */
fun pixToDipFloat(dip: Float, context: Context?): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context?.resources?.displayMetrics)
