/*
 * Reads an activity-plan list from a JSON object whose "results" array holds one object per event,
 * building an ActivityPlanItem from each. parse finds the array, parseItems walks it, and
 * parseItem reads each event's fields. Nested objects are flattened to strings by small helpers:
 * parseKeys with parseKey and parseSiteType, parseProjectName and parseProjectNames, and
 * parseLeader. Each helper consumes exactly one JSON value, so the shared reader stays in step.
 * Unknown fields are skipped, and missing ones fall back to fixed defaults, so no event is ever
 * dropped.
 */
package com.bradara.staff.feature.activityplan.data.parser

import com.bradara.staff.common.api.HttpResponse
import com.bradara.staff.common.parser.AbstractJsonPullParser
import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.activityplan.data.model.ActivityPlanItem
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

class ActivityPlanFallbackListResponseParser : AbstractJsonPullParser<ListResponse<out ActivityPlanItem>>() {

    /**
     * Pattern has no milliseconds and no zone, so timestamps are read in the device's default time
     * zone; a string with a fractional part or offset may be misread, and one that does not match
     * gives 0.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

    /**
     * If the top-level value is not an object, nothing is read and the list is empty; if "results"
     * appears twice, the last array wins.
     */
    override fun parse(reader: SimpleJsonReader, response: HttpResponse?): ListResponse<ActivityPlanItem> {
        var items: List<ActivityPlanItem> = emptyList()

        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "results" -> items = parseItems(reader)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }

        // The first three ListResponse arguments are constants, not values read from the response.
        return ListResponse(0, 1000, 1000, items)
    }

    private fun parseItems(reader: SimpleJsonReader): List<ActivityPlanItem> {
        val list = mutableListOf<ActivityPlanItem>()
        if (reader.tryBeginArray()) {
            while (reader.hasNext()) {
                // Every array element becomes an item, even one that is not an object, which
                // yields an item made entirely of defaults.
                val item = parseItem(reader)
                list.add(item)
            }

            reader.endArray()
        }

        return list
    }

    /**
     * Defaults apply to any field the object lacks: dates become 0, start time, name and venue
     * become "", and the rest stay null.
     */
    private fun parseItem(reader: SimpleJsonReader): ActivityPlanItem {
        var startDate = 0L
        var endDate = 0L
        var startTime = ""
        var endTime: String? = null
        var eventName = ""
        var keys: String? = null
        var keyLabel: String? = null
        var project: String? = null
        var projectInvolved: List<String>? = null
        var venueName = ""
        var leader: String? = null

        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "startTime" -> startTime = reader.tryString() ?: ""
                    "name" -> eventName = reader.tryString() ?: ""
                    "dateFrom" -> startDate = reader.tryString()?.let { dateFormat.parse(it, ParsePosition(0))?.time } ?: 0L
                    "dateTo" -> endDate = reader.tryString()?.let { dateFormat.parse(it, ParsePosition(0))?.time } ?: 0L
                    "keys" -> {
                        // Keys are joined with commas and the first becomes the label, e.g. ["A -
                        // 1", "2"] gives keys "A - 1,2" and keyLabel "A - 1". An empty array gives
                        // keys "" and a null label, while a missing "keys" field leaves both null.
                        val keyList = parseKeys(reader)
                        keys = keyList.joinToString(",")
                        keyLabel = keyList.firstOrNull()
                    }
                    "endTime" -> endTime = reader.tryString()
                    "venueName" -> venueName = reader.tryString() ?: ""
                    "project" -> project = parseProjectName(reader)
                    "involvedProjects" -> projectInvolved = parseProjectNames(reader)
                    "leader" -> leader = parseLeader(reader)
                    else -> reader.skipValue()
                }
            }

            reader.endObject()
        }

        // startDate fills both the fourth and fifth arguments, the slots the other list parser
        // fills with activity date and start date. The keys and key label go where that parser
        // passes the location name twice.
        return ActivityPlanItem(
            -1L, -1, venueName, startDate, startDate, endDate, startTime, endTime,
            eventName, keys, keyLabel, null, null, null, leader, false, false, 0,
            null, project, projectInvolved
        )
    }

    private fun parseKeys(reader: SimpleJsonReader): List<String> {
        val keys = mutableListOf<String>()
        if (reader.tryBeginArray()) {
            while (reader.hasNext()) {
                val key = parseKey(reader)
                if (key != null) {
                    keys.add(key)
                }
            }

            reader.endArray()
        }

        return keys
    }

    /**
     * Builds one display string per key object and returns null when neither key nor label is set,
     * so parseKeys drops that entry.
     */
    private fun parseKey(reader: SimpleJsonReader): String? {
        var siteType: String? = null
        var description: String? = null
        var key: String? = null

        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "keyset" -> siteType = parseSiteType(reader)
                    "label" -> description = reader.tryString()
                    "key" -> key = reader.tryString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }

        return when {
            // Empty strings count as missing. Keyset "Site", key "K1" and label "Main" give "Site
            // - K1 - Main". Without a keyset the result is "K1 - Main". With only a label it is
            // "Main". A keyset with a key but no label gives just "K1".
            siteType.isNullOrEmpty().not() && description.isNullOrEmpty().not() && key.isNullOrEmpty().not() ->
                "$siteType - $key - $description"
            description.isNullOrEmpty().not() && key.isNullOrEmpty().not() -> "$key - $description"
            key.isNullOrEmpty().not() -> key
            else -> description
        }
    }

    /**
     * Only the "name" of the keyset object is kept; a non-object value yields null.
     */
    private fun parseSiteType(reader: SimpleJsonReader): String? {
        var name: String? = null
        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "name" -> name = reader.tryString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }

        return name
    }

    /**
     * Project objects without a name are left out, so the list may be shorter than the array.
     */
    private fun parseProjectNames(reader: SimpleJsonReader): List<String> {
        val names = mutableListOf<String>()
        if (reader.tryBeginArray()) {
            while (reader.hasNext()) {
                val projectName = parseProjectName(reader)
                if (projectName != null) {
                    names.add(projectName)
                }
            }
            reader.endArray()
        }

        return names
    }

    /**
     * Serves both the single "project" field and each element of "involvedProjects".
     */
    private fun parseProjectName(reader: SimpleJsonReader): String? {
        var name: String? = null
        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "name" -> name = reader.tryString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }

        return name
    }

    /**
     * Only the leader object's "fullName" is kept.
     */
    private fun parseLeader(reader: SimpleJsonReader): String? {
        var fullName: String? = null
        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "fullName" -> fullName = reader.tryString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }

        return fullName
    }
}
