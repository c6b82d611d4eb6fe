/*
 * Tints a Button's background drawable by multiplying it with the theme's light primary color, and
 * clears any tint when the theme is null.
 */
package com.bradara.staff.widget

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.Button
import com.bradara.staff.common.model.Theme

fun Button.setTheme(theme: Theme?) {
    background.colorFilter = if (theme != null) {
        PorterDuffColorFilter(theme.primaryColorLight, PorterDuff.Mode.MULTIPLY)
    } else {
        null
    }
}
