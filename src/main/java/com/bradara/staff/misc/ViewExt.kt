/*
 * Shorthands for view visibility; gone also frees the view's layout space.
 */
package com.bradara.staff.misc

import android.view.View

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}
