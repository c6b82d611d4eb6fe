/*
 * Turns one JSON object from a venue list response into a VenueItem. Each known field name is read
 * into its own nullable local, and any other name is skipped. Once the object closes, the locals
 * are handed to the VenueItem constructor in declaration order.
 */
package com.bradara.staff.feature.eventdetails.data.parser

import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.component.response.parser.ListResponseParser
import com.bradara.staff.feature.eventdetails.data.model.VenueItem
import com.bradara.staff.misc.safeLet

class VenueListResponseParser : ListResponseParser<VenueItem>() {
    override fun parseItem(reader: SimpleJsonReader): VenueItem? {
        // Every field starts as null, so a key missing from the JSON reaches VenueItem as null
        // rather than as a default value.
        var venueId: Int? = null
        var eventVenueId: Long? = null
        var eventId: Long? = null
        var regionId: Long? = null
        var isReadOnly: Boolean? = null
        var isCurrent: Boolean? = null
        var countryId: Long? = null
        var venueName: String? = null
        var venueCode: String? = null
        var displayName: String? = null
        var normalizeName: String? = null
        var timeZoneId: String? = null
        var statusVenue: Int? = null
        var note: String? = null
        var dateTo: String? = null

        // If the current value is not an object, no fields are read and the object is not ended,
        // so every local stays null.
        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                val name = reader.nextName()
                when (name) {
                    "venueId" -> venueId = reader.tryInt()
                    "eventVenueId" -> eventVenueId = reader.tryLong()
                    "eventId" -> eventId = reader.tryLong()
                    "regionId" -> regionId = reader.tryLong()
                    "isReadOnly" -> isReadOnly = reader.tryBoolean()
                    "isCurrent" -> isCurrent = reader.tryBoolean()
                    "countryId" -> countryId = reader.tryLong()
                    "venueName" -> venueName = reader.tryString()
                    "venueCode" -> venueCode = reader.tryString()
                    "displayName" -> displayName = reader.tryString()
                    "normalizeName" -> normalizeName = reader.tryString()
                    "timeZoneId" -> timeZoneId = reader.tryString()
                    "statusVenue" -> statusVenue = reader.tryInt()
                    "note" -> note = reader.tryString()
                    "dateTo" -> dateTo = reader.tryString()
                    else -> reader.skipValue()
                }
            }
            // Consumes the closing brace only when tryBeginObject opened the object, which keeps
            // the begin and end calls paired.
            reader.endObject()
        }
        // Only venueId and venueName go through safeLet, and its block receives them as id and
        // name. Every other field is passed on exactly as read, possibly null.
        return safeLet(venueId, venueName) { id, name ->
            VenueItem(
                id,
                eventVenueId,
                eventId,
                regionId,
                isReadOnly,
                isCurrent,
                countryId,
                name,
                venueCode,
                displayName,
                normalizeName,
                timeZoneId,
                statusVenue,
                note,
                dateTo)
        }
    }

}
