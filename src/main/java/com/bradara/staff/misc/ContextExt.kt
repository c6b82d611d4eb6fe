package com.bradara.staff.misc

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun Context.getColoredDrawable(@DrawableRes drawableId: Int, @ColorInt color: Int): Drawable {
    var drawable = ContextCompat.getDrawable(this, drawableId)!!
    drawable = DrawableCompat.wrap(drawable).mutate()
    DrawableCompat.setTint(drawable, color)
    return drawable
}
