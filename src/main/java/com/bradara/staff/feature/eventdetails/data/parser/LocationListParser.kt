/*
 * Turns a JSON response into a list of location records, each carrying the schedules nested under
 * it. parse finds the top-level "locations" array and parseLocations walks it through parseItem.
 * parseItem hands any "LocationSchedule" array to parseLocationSchedules, which walks it through
 * parseLocationSchedule. Each record builder takes fields in any order, skips unknown keys and
 * passes its required values to safeLet, and the list loops drop null results. One date formatter
 * is shared by every schedule parsed on an instance.
 */
package com.bradara.staff.feature.eventdetails.data.parser

import com.bradara.staff.common.api.HttpResponse
import com.bradara.staff.common.parser.AbstractJsonPullParser
import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.feature.eventdetails.data.model.LocationItem
import com.bradara.staff.feature.eventdetails.data.model.ScheduleItem
import com.bradara.staff.misc.safeLet
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class LocationListParser : AbstractJsonPullParser<List<LocationItem>>() {
    /**
     * The pattern accepts exactly three fraction digits and a literal Z; setting UTC is what makes
     * that Z mean UTC, since the pattern has no zone field.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun parse(reader: SimpleJsonReader, response: HttpResponse?): List<LocationItem> {
        var items = emptyList<LocationItem>()

        // When optBeginObject returns false nothing is consumed and items stays empty, so the
        // placeholder below is returned.
        if (reader.optBeginObject()) {
            while (reader.hasNext()) {
                // If "locations" appears more than once, the last array read replaces the earlier
                // ones.
                when (reader.nextName()) {
                    "locations" -> items = parseLocations(reader)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }

        // An absent or empty list becomes one LocationItem of empty strings, 0 and an empty
        // schedule list, so the result never has zero elements.
        if (items.isEmpty()) {
            items = ArrayList()
            items.add(LocationItem("", "", "", 0, "", "", "", "", "", ArrayList(), ""))
        }

        return items
    }

    private fun parseLocations(reader: SimpleJsonReader): List<LocationItem> {
        val items = ArrayList<LocationItem>()

        // Elements for which parseItem returns null are left out, so the list can be shorter than
        // the JSON array.
        if (reader.tryBeginArray()) {
            while (reader.hasNext()) {
                val item = parseItem(reader)
                if (item != null) {
                    items.add(item)
                }
            }
            reader.endArray()
        }

        return items
    }

    /**
     * Key matching is exact and case-sensitive, and this level mixes camelCase with
     * MapImageFileUrl, LocationSchedule and SiteName. Only locationName, eventLocationId and
     * venueName are required; an object with locationName and eventLocationId 5 but no venueName
     * yields null and is dropped.
     */
    private fun parseItem(reader: SimpleJsonReader): LocationItem? {
        var wifiCode: String? = null
        var wifiPassword: String? = null
        var address1: String? = null
        var address2: String? = null
        var address3: String? = null
        var mapImageFileUrl: String? = null
        // addAll means a repeated LocationSchedule key adds to the list instead of replacing it.
        var schedules = ArrayList<ScheduleItem>()
        var siteName: String? = null

        var locationName: String? = null
        var venueName: String? = null
        var eventLocationId: Int? = null

        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "locationName" -> locationName = reader.tryString()
                    "eventLocationId" -> eventLocationId = reader.tryInt()
                    "venueName" -> venueName = reader.tryString()
                    "MapImageFileUrl" -> mapImageFileUrl = reader.tryString()
                    "LocationSchedule" -> schedules.addAll(parseLocationSchedules(reader))
                    "wifiCode" -> wifiCode = reader.tryString()
                    "wifiPassword" -> wifiPassword = reader.tryString()
                    "address1" -> address1 = reader.tryString()
                    "address2" -> address2 = reader.tryString()
                    "address3" -> address3 = reader.tryString()
                    "SiteName" -> siteName = reader.tryString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }

        return safeLet(locationName, eventLocationId, venueName) { locationName, eventLocationId, venueName->
            LocationItem(
                venueName,
                locationName,
                mapImageFileUrl,
                eventLocationId,
                wifiCode,
                wifiPassword,
                address1,
                address2,
                address3,
                schedules,
                siteName
            )
        }
    }

    private fun parseLocationSchedules(reader: SimpleJsonReader): List<ScheduleItem> {
        val items = ArrayList<ScheduleItem>()

        if (reader.tryBeginArray()) {
            while (reader.hasNext()) {
                val item = parseLocationSchedule(reader)
                if (item != null) {
                    items.add(item)
                }
            }
            reader.endArray()
        }

        return items
    }

    /**
     * Every field except firstTimeTo is required, and StartDate or EndDate count as missing when
     * they do not parse.
     */
    private fun parseLocationSchedule(reader: SimpleJsonReader): ScheduleItem? {
        var eventId: Long? = null
        var VenueId: Int? = null
        var siteName: String? = null

        var locationName: String? = null
        var startDate: Date? = null
        var endDate: Date? = null

        var firstTimeFrom: String? = null
        var firstTimeTo: String? = null
        var venueName: String? = null

        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                // A value ending in .1230000Z becomes .123Z before parsing. parse with a
                // ParsePosition returns null instead of throwing on a mismatch, so a date in any
                // other shape leaves the field null and the schedule is dropped.
                when (reader.nextName()) {
                    "EventId" -> eventId = reader.tryLong()
                    "VenueId" -> VenueId = reader.tryInt()
                    "SiteName" -> siteName = reader.tryString()
                    "LocationName" -> locationName = reader.tryString()
                    // Trim the extra fraction digits so the value fits sdf
                    "StartDate" -> startDate = reader.tryString()?.replace("0000Z", "Z")?.let { sdf.parse(it, ParsePosition(0)) }
                    "EndDate" -> endDate = reader.tryString()?.replace("0000Z", "Z")?.let { sdf.parse(it, ParsePosition(0)) }
                    "FirstTimeFrom" -> firstTimeFrom = reader.tryString()
                    "FirstTimeTo" -> firstTimeTo = reader.tryString()
                    "venueName" -> venueName = reader.tryString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }

        // firstTimeTo is left out of safeLet and reaches ScheduleItem possibly null.
        return safeLet(eventId, VenueId, siteName, locationName, startDate, endDate, firstTimeFrom, venueName) { eventId, VenueId, siteName, locationName, startDate, endDate, firstTimeFrom, venueName ->
            ScheduleItem(
                eventId,
                VenueId,
                siteName,
                locationName,
                startDate,
                endDate,
                firstTimeFrom,
                firstTimeTo,
                venueName
            )
        }
    }
}
