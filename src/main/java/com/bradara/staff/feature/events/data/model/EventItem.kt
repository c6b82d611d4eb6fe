/*
 * Immutable event entry with id, name, start date and theme; end date, short name and logo name
 * are optional and default to null.
 */
package com.bradara.staff.feature.events.data.model

import com.bradara.staff.feature.theme.data.model.ThemeItem

class EventItem (
        val id: Long,
        val name: String,
        val startDate: Long,
        val endDate: Long? = null,
        val shortName: String? = null,
        val logoImageName: String? = null,
        val themeItem: ThemeItem
)
