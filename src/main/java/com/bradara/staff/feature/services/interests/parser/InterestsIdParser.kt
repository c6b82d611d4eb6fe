/*
 * Reads a response whose "results" array holds objects carrying teamId and divisionId, and returns
 * one InterestsIds. parse passes the array to parseResults, which builds a candidate per element
 * through parseId and keeps only the first one that parsed. parseId reads both ids as ints and
 * pairs them through safeLet. When nothing usable is found, parse falls back to
 * InterestsIds.dummy() instead of returning null.
 */
package com.bradara.staff.feature.services.interests.parser

import com.bradara.staff.common.api.HttpResponse
import com.bradara.staff.common.parser.AbstractJsonPullParser
import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.feature.services.interests.model.InterestsIds
import com.bradara.staff.misc.safeLet

class InterestsIdParser : AbstractJsonPullParser<InterestsIds>()  {

    override fun parse(
        reader: SimpleJsonReader,
        response: HttpResponse?
    ): InterestsIds {

        var id : InterestsIds? = null

        reader.tryBeginObject {
            while(reader.hasNext()) {
                when (reader.nextName()) {
                    "results" -> {
                        id = parseResults(reader)
                    }
                    else -> {
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
        }

        // The fallback covers a missing "results" key, an empty array, or an array where no
        // element yielded an InterestsIds.
        return id ?: InterestsIds.dummy()
    }

    private fun parseResults(
        reader: SimpleJsonReader,
    ) : InterestsIds? {
        // Elements that fail to parse never enter the list, so the first usable one wins:
        // [{teamId:1},{teamId:3,divisionId:4}] gives team 3, division 4.
        val ids : MutableList<InterestsIds> = mutableListOf()

        reader.tryBeginArray {
            while(reader.hasNext()) {
                parseId(reader)?.also {
                    ids.add(it)
                }
            }

            reader.endArray()
        }

        return ids.firstOrNull()
    }

    private fun parseId(
        reader: SimpleJsonReader,
    ) : InterestsIds? {
        var teamId : Int? = null
        var divisionId : Int? = null

        reader.tryBeginObject {
            while(reader.hasNext()) {
                when (reader.nextName()) {
                    "teamId" -> {
                        teamId = reader.tryInt()
                    }
                    "divisionId" -> {
                        divisionId = reader.tryInt()
                    }
                    else -> {
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
        }

        // safeLet builds an InterestsIds from the two ids; the result is nullable, and a null
        // makes parseResults skip this element.
        return safeLet(
            teamId,
            divisionId
        ) { team, division ->
            InterestsIds(
                teamId = team,
                divisionId = division
            )
        }
    }
}
