/*
 * Turns one JSON object of the useful-links list into a UsefulLinksItem, or null when any of the
 * four fields is missing or unreadable.
 */
package com.bradara.staff.feature.services.usefullinks.data.parser

import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.component.response.parser.ListResponseParser
import com.bradara.staff.feature.services.usefullinks.data.model.UsefulLinksItem
import com.bradara.staff.misc.safeLet

class UsefulLinksListResponseParser : ListResponseParser<UsefulLinksItem>() {
    override fun parseItem(reader: SimpleJsonReader): UsefulLinksItem? {
        var link: String? = null
        var displayText: String? = null
        var venueName: String? = null
        var sortOrder: Int? = null

        reader.tryBeginObject {
            while (reader.hasNext()) {
                // Unknown keys are skipped with skipValue so the reader stays positioned on the
                // next name instead of failing mid-object.
                when (reader.nextName()) {
                    "link" -> link = tryString()
                    "displayText" -> displayText = tryString()
                    "venueName" -> venueName = tryString()
                    "sortOrder" -> sortOrder = tryInt()
                    else -> skipValue()
                }
            }
            endObject()
        }

        // The item's constructor needs all four values non-null, so the item is built only when
        // every field was read; an object without sortOrder, for example, yields null.
        return safeLet(link, displayText, venueName, sortOrder) { _link, _displayText, _venueName, _sortOrder ->
            UsefulLinksItem(_link, _displayText, _venueName, _sortOrder)
        }
    }

}
