/*
 * Merges travel and transfer records into one map ordered by time, turning each record into a
 * display model with hour-and-minute strings. As an Rx Function, it is applied by the presenter
 * inside a map step on the use case's single result.
 */
package com.bradara.staff.feature.transport.mvp.presenters

import com.bradara.staff.feature.transport.mvp.models.Transfer
import com.bradara.staff.feature.transport.mvp.models.Transport
import com.bradara.staff.feature.transport.mvp.models.Travel
import com.bradara.staff.feature.transport.mvp.models.TravelModel
import com.bradara.staff.feature.transport.mvp.models.TransferModel
import com.bradara.staff.misc.toHourAndMinutes
import io.reactivex.functions.Function
import java.util.TreeMap

class TransportModelMapper : Function<Pair<List<Travel>, List<Transfer>>, Map<Long, Transport>> {

    override fun apply(eventInfoDetails: Pair<List<Travel>, List<Transfer>>): Map<Long, Transport> {

        // Keyed by departure or transfer time in millis; a record whose millisecond is taken gets
        // the next free one, so records at equal times all stay, travels before transfers.
        val transportMap = TreeMap<Long, Transport>()
        // Probes upward one millisecond at a time; e.g. with 1000 and 1001 already taken, a record
        // at 1000 is stored under 1002.
        fun freeKey(time: Long): Long = generateSequence(time) { it + 1 }.first { it !in transportMap }

        eventInfoDetails.first.forEach { transportRecord ->
            transportMap[freeKey(transportRecord.departure.time)] = TravelModel(
                    transportRecord.from,
                    transportRecord.to,
                    transportRecord.departure.toHourAndMinutes(),
                    transportRecord.arrival.toHourAndMinutes(),
                    transportRecord.travelCode,
                    transportRecord.status)
        }
        // A transfer has only its transfer date, so that date provides both the key and the
        // displayed time.
        eventInfoDetails.second.forEach { transportRecord ->
            transportMap[freeKey(transportRecord.transferDate.time)] = TransferModel(
                    transportRecord.from,
                    transportRecord.transferDate.toHourAndMinutes(),
                    transportRecord.flightNumber,
                    transportRecord.status,
                    transportRecord.to)
        }

        // toMap with the TreeMap as destination writes the sorted pairs back under the same keys
        // and returns that TreeMap, so callers iterate in ascending time order.
        return transportMap.toList().sortedBy { (key, _) -> key }.toMap(transportMap)
    }
}
