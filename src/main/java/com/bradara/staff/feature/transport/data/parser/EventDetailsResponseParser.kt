/*
 * Streams an event details JSON response into one EventInfoDetails. The top-level object's
 * "serviceSummary" object is split by key into helpers that fill that shared instance in place,
 * while "responseStatus" and unknown keys are skipped. Travels and transfers are built from flat
 * fields, and an entry is dropped when a value its constructor needs is missing or a date fails to
 * parse. Each helper reads exactly one JSON value, so the reader stays on the next name of the
 * enclosing object. All of them share the one date format below.
 */
package com.bradara.staff.feature.transport.data.parser

import com.bradara.staff.common.api.HttpResponse
import com.bradara.staff.common.parser.AbstractJsonPullParser
import com.bradara.staff.common.parser.SimpleJsonReader
import com.bradara.staff.feature.events.data.model.EventDetailPersonalInfo
import com.bradara.staff.feature.events.data.model.EventInfoDetails
import com.bradara.staff.feature.services.accreditation.data.parser.AccreditationListParser
import com.bradara.staff.feature.transport.mvp.models.Transfer
import com.bradara.staff.feature.transport.mvp.models.Travel
import com.bradara.staff.misc.safeLet
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EventDetailsResponseParser : AbstractJsonPullParser<EventInfoDetails>() {

    /**
     * Timestamps are read as literal UTC strings such as "2024-01-31T18:45:00.000Z". The 'Z' is
     * matched as text and the format's time zone is set to UTC, so the value is interpreted as UTC.
     * SimpleDateFormat is not thread-safe, so one parser instance must not
     * be shared across threads.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun parse(reader: SimpleJsonReader, response: HttpResponse?): EventInfoDetails {
        return parseEventDetailsResponse(reader, response)
    }

    private fun parseEventDetailsResponse(reader: SimpleJsonReader, response: HttpResponse?): EventInfoDetails {
        // Created before the object is read, so a top-level value that is not an object still
        // yields this unfilled instance.
        val eventDetailsInfo = EventInfoDetails()
        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "serviceSummary" -> parseEventDetails(reader, eventDetailsInfo, response)
                    "responseStatus" -> parseResponseStatus(reader)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }
        return eventDetailsInfo
    }

    /**
     * Writes into the given instance and returns that same instance, and the caller ignores the
     * return value. A repeated key overwrites the earlier result.
     */
    private fun parseEventDetails(
        reader: SimpleJsonReader,
        eventDetailsInfo: EventInfoDetails,
        response: HttpResponse?
    ): EventInfoDetails {
        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "personDetail" -> parseEventInfo(reader).let{ eventDetailsInfo.eventDetailsPersonalInfo = it }
                    "travels" -> parseTravels(reader).let{ eventDetailsInfo.travels = it}
                    "transfers" -> parseTransfers(reader).let{ eventDetailsInfo.transfers = it}
                    "accomodations" -> parseHasAccommodations(reader).let{ eventDetailsInfo.hasAccommodations = it}
                    "accreditations" -> AccreditationListParser().parse(reader,response).let{ eventDetailsInfo.accreditationList = it}
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }
        return eventDetailsInfo
    }

    private fun parseEventInfo(reader: SimpleJsonReader): EventDetailPersonalInfo {
        val eventInfo = EventDetailPersonalInfo()
        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "personEventId" -> eventInfo.personEventId = reader.tryLong(-1)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }
        return eventInfo
    }

    /**
     * The status content is not used. The whole value is still consumed so the enclosing loop
     * reads the next name in sync.
     */
    private fun parseResponseStatus(reader: SimpleJsonReader) {
        reader.skipValue()
    }

    private fun parseTravels(reader: SimpleJsonReader): List<Travel> {
        val travels = mutableListOf<Travel>()
        // If optBeginArray returns false, an empty list is returned. Rejected elements are left
        // out, so the list can be shorter than the JSON array.
        if (reader.optBeginArray()) {
            while (reader.hasNext()) {
                parseTravel(reader)?.let { travels.add(it) }
            }
            reader.endArray()
        }
        return travels
    }

    private fun parseTransfers(reader: SimpleJsonReader): List<Transfer> {
        val transfers = mutableListOf<Transfer>()
        // Same pattern as parseTravels. An array of three transfers, one of them missing "to",
        // gives a list of two.
        if (reader.optBeginArray()) {
            while (reader.hasNext()) {
                parseTransfer(reader)?.let { transfers.add(it) }
            }
            reader.endArray()
        }
        return transfers
    }

    private fun parseTransfer(reader: SimpleJsonReader): Transfer? {
        var id: String? = null
        var from: String? = null
        var to: String? = null
        var date: Date? = null
        var flightNumber: String? = null
        var status: String? = null
        var leavingFromTo: String? = null

        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "id" -> id = reader.tryString()
                    "to" -> to = reader.tryString()
                    "from" -> from = reader.tryString()
                    "transferStr" -> date = reader.tryString()?.let { sdf.parse(it, ParsePosition(0)) }
                    "flightNumber" -> flightNumber = reader.tryString()
                    "Status" -> status = reader.tryString()
                    "leavingFromTo" -> leavingFromTo = reader.tryString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }

        // safeLet hands the five values id, from, to, date and leavingFromTo to the block.
        // flightNumber and status are passed straight to Transfer and may be null.
        return safeLet(id, from, to, date, leavingFromTo) {
            id, from, to, date, leavingFromTo ->
            Transfer(id, from, to, date, leavingFromTo, flightNumber, status)
        }
    }

    private fun parseTravel(reader: SimpleJsonReader): Travel? {
        var id: String? = null
        var from: String? = null
        var to: String? = null
        var terminal: String? = null
        var departure: Date? = null
        var arrival: Date? = null
        var travelCode: String? = null
        var status: String? = null

        if (reader.tryBeginObject()) {
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "id" -> id = reader.tryString()
                    "to" -> to = reader.tryString()
                    "from" -> from = reader.tryString()
                    "terminal" -> terminal = reader.tryString()
                    "departureStr" -> departure = reader.tryString()?.let { sdf.parse(it, ParsePosition(0)) }
                    "arrivalStr" -> arrival = reader.tryString()?.let { sdf.parse(it, ParsePosition(0)) }
                    "travelCode" -> travelCode = reader.tryString()
                    "Status" -> status = reader.tryString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }

        // The block takes id, from, to, departure and arrival from safeLet. travelCode, terminal
        // and status are passed through as they are and may be null.
        return safeLet(id, from, to, departure, arrival) {
                id, from, to, departure, arrival ->
            Travel(id, from, to, departure, arrival, travelCode, terminal, status)
        }
    }

    private fun parseHasAccommodations(reader: SimpleJsonReader): Boolean {
        // Returns true only for a non-empty array. The elements are skipped unread, and a
        // non-array value is skipped by tryBeginArray and counts as false.
        return if (reader.tryBeginArray()) {
            // hasNext is read before the elements are skipped, because after skipAllValues the
            // array would report no more elements.
            val res = reader.hasNext()
            reader.skipAllValues()
            reader.endArray()
            res
        } else {
            false
        }
    }
}
