/*
 * Copies theme, placeholder and logo fields from theme items onto event models in place, pairing
 * each event's id with an item's eventId.
 */
package com.bradara.staff.feature.events.mvp.presenter

import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.events.mvp.model.EventModel
import com.bradara.staff.feature.theme.data.model.ThemeItem

object ThemesEventsMapper {

    fun map(themeItems: ListResponse<ThemeItem>, events: LinkedHashMap<EventModel, Long>) {
        // Each event takes the first item with an equal eventId; events with no matching item keep
        // their current fields.
        events.forEach { (eventModel, eventId) ->
            themeItems.result.firstOrNull { it.eventId == eventId }?.also { item ->
                eventModel.apply {
                    theme = item.theme
                    placeHolderUrl = item.placeHolderUrl
                    placeHolderResFallbackId = item.placeHolderFallbackResId
                    logoUrl = item.logoUrl
                    logoResFallbackId = item.logoFallbackResId
                }
            }
        }
    }

}
