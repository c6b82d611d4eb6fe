/*
 * Parses one activity-plan entry from a flat JSON object, for use as the per-item step of
 * ListResponseParser. Fields are read by name into nullable locals, and the three date strings are
 * converted to epoch milliseconds. An item is built only when the values passed to safeLet are
 * present; otherwise parseItem yields null.
 */
package com.bradara.staff.feature.activityplan.data.parser

import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.component.response.parser.ListResponseParser
import com.bradara.staff.feature.activityplan.data.model.ActivityPlanItem
import com.bradara.staff.misc.safeLet
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

class ActivityPlanListResponseParser : ListResponseParser<ActivityPlanItem>() {
    /**
     * The pattern requires milliseconds and has no zone, so times are read in the device's default
     * zone. A string that fails to parse becomes 0 through the "?: 0L" in each date branch.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)

    override fun parseItem(reader: SimpleJsonReader): ActivityPlanItem? {
        var id: Long? = null
        var venueId: Int? = null
        var venueName: String? = null
        var activityDate: Long? = null
        // A present "startDate" key always leaves a non-null value here, 0 when it does not parse,
        // so safeLet can only reject the start date when the key is absent.
        var startDate: Long? = null
        var endDate: Long? = null
        var description: String? = null
        var calendarTimeFrom: String? = null
        var calendarTimeTo: String? = null
        var locationName: String? = null
        var street: String? = null
        var additionalInfo1: String? = null
        var additionalInfo2: String? = null
        var leaderName: String? = null

        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "eventId" -> id = reader.tryLong()
                    "venueName" -> venueName = reader.tryString()
                    "venueId" -> venueId = reader.tryInt()
                    "activityDate" -> activityDate = reader.tryString()?.let { dateFormat.parse(it, ParsePosition(0))?.time } ?: 0L
                    "startDate" -> startDate = reader.tryString()?.let { dateFormat.parse(it, ParsePosition(0))?.time } ?: 0L
                    "endDate" -> endDate = reader.tryString()?.let { dateFormat.parse(it, ParsePosition(0))?.time } ?: 0L
                    "description" -> description = reader.tryString()
                    "startTime" -> calendarTimeFrom = reader.tryString()
                    "endTime" -> calendarTimeTo = reader.tryString()
                    "locationName" -> locationName = reader.tryString()
                    "address1" -> street = reader.tryString()
                    "address2" -> additionalInfo1 = reader.tryString()
                    "address3" -> additionalInfo2 = reader.tryString()
                    "leader" -> leaderName = reader.tryString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }

        // activityDate falls back to startDate only when the "activityDate" key was absent, since
        // an unparseable value has already become 0. locationName fills two consecutive arguments.
        return safeLet(
            id, venueId, description,
            startDate, calendarTimeFrom, venueName
        ) { id, venueId, description, startDate, calendarTimeFrom, venueName ->
            ActivityPlanItem(
                id, venueId, venueName,
                activityDate ?: startDate, startDate, endDate,
                calendarTimeFrom, calendarTimeTo, description,
                locationName, locationName, street,
                additionalInfo1, additionalInfo2, leaderName,
                false, false
            )
        }
    }
}
