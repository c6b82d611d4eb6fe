/*
 * Reads one event object from a JSON list response into an EventItem, field by field through
 * SimpleJsonReader, turning both date strings into epoch milliseconds. The item is built through
 * safeLet from id, name and startDate, while endDate, shortName and logoImageName are passed on as
 * read, null included. Each item also gets a ThemeItem with the event's id and the generic league
 * theme.
 */
package com.bradara.staff.feature.events.data.parser

import com.bradara.staff.common.model.League
import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.component.response.parser.ListResponseParser
import com.bradara.staff.feature.events.data.model.EventItem
import com.bradara.staff.feature.theme.data.model.ThemeItem
import com.bradara.staff.misc.safeLet
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

class EventListResponseParser : ListResponseParser<EventItem>() {

    /**
     * The pattern has no zone, so times are read in the default time zone; parse with a
     * ParsePosition returns null on a mismatch instead of throwing, so a value lacking the
     * milliseconds part gives a null date.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)

    override fun parseItem(reader: SimpleJsonReader): EventItem? {
        var id :Long? = null
        var name :String? = null
        var startDate :Long? = null
        var endDate :Long? = null
        var shortName :String? = null
        var logoImageName :String? = null

        if(reader.tryBeginObject()) {
            while(reader.hasNext()) {
                // Unknown keys are skipped so the reader stays aligned on the next name.
                when(reader.nextName()) {
                    "id" -> id = reader.tryLong()
                    "name" -> name = reader.tryString()
                    "startDate" -> startDate = reader.tryString()?.let { dateFormat.parse(it, ParsePosition(0)) }?.time
                    "endDate" -> endDate = reader.tryString()?.let { dateFormat.parse(it, ParsePosition(0)) }?.time
                    "shortName" -> shortName = reader.tryString()
                    "logoImageName" -> logoImageName = reader.tryString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }


        return safeLet(id, name, startDate) { idNonNull, nameNonNull, startDateNonNull ->
            EventItem(
                    idNonNull,
                    nameNonNull,
                    startDateNonNull,
                    endDate,
                    shortName,
                    logoImageName,
                    ThemeItem(
                            idNonNull,
                            League.GENERIC.theme,
                            "",
                            ""
                    )
            ) }
    }
}
