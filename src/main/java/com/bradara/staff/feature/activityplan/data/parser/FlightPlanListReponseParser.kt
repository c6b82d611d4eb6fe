/*
 * Reads a flight-plan list from a JSON object whose "results" array holds plan objects, keeping
 * only each plan's numeric "id". parse finds the array, parseItems walks it, and parseItem reads
 * one object, skipping every other field. The envelope handling matches the activity-plan fallback
 * parser.
 */
package com.bradara.staff.feature.activityplan.data.parser

import com.bradara.staff.common.api.HttpResponse
import com.bradara.staff.common.parser.AbstractJsonPullParser
import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.activityplan.data.model.FlightPlan
import java.text.SimpleDateFormat
import java.util.Locale

class FlightPlanListReponseParser : AbstractJsonPullParser<ListResponse<out FlightPlan>>() {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

    /**
     * A top-level value that is not an object gives an empty list, and a repeated "results" key
     * keeps only the last array.
     */
    override fun parse(reader: SimpleJsonReader, response: HttpResponse?): ListResponse<FlightPlan> {
        var items: List<FlightPlan> = emptyList()

        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "results" -> items = parseItems(reader)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }

        // As in the activity-plan fallback parser, the first three ListResponse arguments are
        // constants.
        return ListResponse(0, 1000, 1000, items)
    }

    private fun parseItems(reader: SimpleJsonReader): List<FlightPlan> {
        val list = mutableListOf<FlightPlan>()
        if (reader.tryBeginArray()) {
            while (reader.hasNext()) {
                val item = parseItem(reader)
                if (item != null) {
                    list.add(item)
                }
            }

            reader.endArray()
        }

        return list
    }

    /**
     * Each element yields one FlightPlan, and an element with no "id" read, or that is not an
     * object, gets -1.
     */
    private fun parseItem(reader: SimpleJsonReader): FlightPlan {
        var id: Int? = null
        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "id" -> id = reader.tryInt()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }

        return FlightPlan(id ?: -1)
    }
}
