/*
 * Reads radio channel items from JSON. Each item object is scanned key by key, and its assignment
 * array becomes Assignment entries sorted by last name, then first name. The collected values are
 * combined through safeLet. Unknown keys are skipped, and a value that is not an object leaves all
 * fields null.
 */
package com.bradara.staff.feature.services.radios.data.parser

import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.component.response.parser.ListResponseParser
import com.bradara.staff.feature.services.radios.data.model.Assignment
import com.bradara.staff.feature.services.radios.data.model.RadioChannelItem
import com.bradara.staff.misc.safeLet

class RadioChannelListResponseParser : ListResponseParser<RadioChannelItem>() {

    override fun parseItem(reader: SimpleJsonReader): RadioChannelItem? {
        // Each field stays null unless its key is read inside the object.
        var id: Long? = null
        var name: String? = null
        var channel: Int? = null
        var venueName: String? = null
        var assignments: List<Assignment>? = null
        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                // Keys other than these five are skipped, so the reader moves on to the next name.
                when (reader.nextName()) {
                    "radioChannelId" -> id = reader.tryLong()
                    "channelName" -> name = reader.tryString()
                    "channel" -> channel = reader.tryInt()
                    "venueName" -> venueName = reader.tryString()
                    "channelAssignments" -> assignments = parseAssignmentList(reader)
                    else -> reader.skipValue()
                }
            }
            // endObject runs only when the object was opened, keeping begin and end paired.
            reader.endObject()
        }
        // A channel whose channelAssignments key never appeared still passes a null list here.
        return safeLet(id, name, channel, venueName, assignments, ::RadioChannelItem)
    }

    private fun parseAssignmentList(reader: SimpleJsonReader): List<Assignment> {
        val result = mutableListOf<Assignment>()
        // A value that is not an array yields an empty list rather than null.
        if (reader.tryBeginArray()) {
            while (reader.hasNext()) {
                // Entries that come back null are dropped, and the loop goes on.
                parseAssignment(reader)?.let(result::add)
            }
            reader.endArray()
        }
        // String.compareTo is case-sensitive. Smith Ann comes before Smith Bob, both follow Jones
        // Zed, and names starting in lowercase come after all uppercase ones.
        result.sortWith { a, b ->
            if (a.lastName.compareTo(b.lastName) == 0) {
                a.firstName.compareTo(b.firstName)
            } else a.lastName.compareTo(b.lastName)
        }
        return result
    }

    private fun parseAssignment(reader: SimpleJsonReader): Assignment? {
        var firstName: String? = null
        var lastName: String? = null
        var venueName: String? = null
        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "firstName" -> firstName = reader.tryString()
                    "lastName" -> lastName = reader.tryString()
                    "venueName" -> venueName = reader.tryString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }
        // This venueName belongs to the assignment itself, separate from the channel's venueName.
        return safeLet(firstName, lastName, venueName, ::Assignment)
    }
}
