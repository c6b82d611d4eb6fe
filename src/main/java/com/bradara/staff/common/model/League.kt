/*
 * Enumerates leagues, each bundling a string code, a Theme built from two primary colors, and
 * drawable ids for a placeholder poster and a logo.
 */
package com.bradara.staff.common.model

import android.graphics.Color
import com.bradara.staff.R

enum class League(
    val code: String,
    val theme: Theme,
    val placeHolderResId: Int,
    val logoResId: Int
) {
    GENERIC(
        code = "GENERIC",
        theme = Theme(
            primaryColor = Color.parseColor("#001b59"),
            primaryColorLight = Color.parseColor("#00b9f2")
        ),
        placeHolderResId = R.drawable.poster_generic,
        logoResId = R.drawable.logo_generic
    ),

    /**
     * Differs from GENERIC only in code and colors; both constants reuse the generic poster and
     * logo drawables and the Theme default secondary colors.
     */
    CHAMPIONS_LEAGUE(
        code = "UCLF",
        theme = Theme(
            primaryColor = Color.parseColor("#00004B"),
            primaryColorLight = Color.parseColor("#0D3AFF")
        ),
        placeHolderResId = R.drawable.poster_generic,
        logoResId = R.drawable.logo_generic
    )
}
