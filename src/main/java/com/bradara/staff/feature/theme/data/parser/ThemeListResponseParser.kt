/*
 * Parses one JSON object from a theme list into a ThemeItem, keeping only the event id, image URLs
 * and two colour codes.
 */
package com.bradara.staff.feature.theme.data.parser

import android.graphics.Color
import com.bradara.staff.common.model.League
import com.bradara.staff.common.model.Theme
import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.component.response.parser.ListResponseParser
import com.bradara.staff.feature.theme.data.model.ThemeItem

class ThemeListResponseParser: ListResponseParser<ThemeItem>() {
    override fun parseItem(reader: SimpleJsonReader): ThemeItem? {
        var eventId: Long? = null
        var imageUrl: String? = null
        var logoUrl: String? = null
        var colorCode1: String? = null
        var colorCode2: String? = null

        // If tryBeginObject returns false, every field stays null and the item is rejected below.
        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "eventId" -> eventId = reader.tryLong()
                    "imageUrl" -> imageUrl = reader.tryString()
                    "logoUrl" -> logoUrl = reader.tryString()
                    "colorCode1" -> colorCode1 = reader.tryString()
                    "colorCode2" -> colorCode2 = reader.tryString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }
        // An item needs an event id, and without one null is returned. The image URLs may be null.
        return eventId?.let { id ->
            val theme = if (colorCode1?.isNotEmpty() == true && colorCode2?.isNotEmpty() == true)
                Theme(Color.parseColor(colorCode1), Color.parseColor(colorCode2))
            else
                League.GENERIC.theme
            ThemeItem(id, theme, imageUrl, logoUrl)
        }
    }
}
