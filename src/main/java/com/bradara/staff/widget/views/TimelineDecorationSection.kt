/*
 * Holds one day's two label lines and whether the day is drawn highlighted.
 */
package com.bradara.staff.widget.views

data class TimelineDecorationSection(
    val topText: String,
    val bottomText: String,
    var highlighted: Boolean = false
)
