/*
 * Fetches locations for the given venue ids and an optional search term, then splits each
 * location's schedules into groups by calendar day. Each group becomes one OpeningHoursItem that
 * repeats the location's address. The venue ids and search term are stored in fields by the
 * two-argument execute and then read by the no-argument execute.
 */
package com.bradara.staff.feature.services.openinghours.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer
import com.bradara.staff.feature.eventdetails.data.model.LocationItem
import com.bradara.staff.feature.eventdetails.data.model.ScheduleItem
import com.bradara.staff.feature.eventdetails.domain.NoVenueException
import com.bradara.staff.feature.services.openinghours.data.model.OpeningHoursItem
import io.reactivex.Single
import java.util.Calendar

class GetOpeningHoursListUseCase(
    private val locationsServer: EventLocationsServer
) : SingleUseCase<List<OpeningHoursItem>> {

    /**
     * Hold the last arguments given to the two-argument execute; until it is called, the query
     * uses an empty id list and no search.
     */
    private var venuesIdList: List<Int> = listOf()
    private var search: String = ""

    /**
     * Sets the fields first, because the no-argument execute reads them when it builds the
     * request.
     */
    fun execute(venuesIdList: List<Int>, search: String): Single<List<OpeningHoursItem>> {
        this.venuesIdList = venuesIdList
        this.search = search
        return execute()
    }

    /**
     * An empty search string is sent as null, so the server gets no filter instead of an empty
     * one.
     */
    override fun execute(): Single<List<OpeningHoursItem>> =
            locationsServer.getMultipleLocations(venuesIdList, if (search.isNotEmpty()) search else null)
                    .onErrorResumeNext {
                        // A NoVenueException becomes an empty location list, so the stream emits
                        // an empty result instead of an error; every other error is passed on.
                        if (it is NoVenueException) {
                            Single.just(listOf<LocationItem>())
                        } else Single.error(it)
                    }
                    .map { locationsList ->
                        val openingHoursList = mutableListOf<OpeningHoursItem>()
                        for (locationItem in locationsList) {
                            // A location with no schedules adds no item at all.
                            if (locationItem.schedules.isNotEmpty()) {
                                var scheduleList = mutableListOf<ScheduleItem>()
                                var add1 = ""
                                var add2 = ""
                                var add3 = ""
                                var sameDay = false
                                for (scheduleItem in locationItem.schedules) {
                                    add1 = locationItem.address1 ?: ""
                                    add2 = locationItem.address2 ?: ""
                                    add3 = locationItem.address3 ?: ""
                                    // Each group starts with the first schedule of that day, and
                                    // later schedules are compared against that first one.
                                    if (scheduleList.isNullOrEmpty()) {
                                        scheduleList.add(scheduleItem)
                                    } else {
                                        val date1 = Calendar.getInstance()
                                        val date2 = Calendar.getInstance()
                                        date1.time = scheduleList[0].from
                                        date2.time = scheduleItem.from
                                        // Two times count as the same day when their year, month
                                        // and day of year all match, using the default time zone
                                        // of Calendar.getInstance.
                                        sameDay = date1[Calendar.YEAR] == date2[Calendar.YEAR] && date1[Calendar.MONTH] == date2[Calendar.MONTH] && date1[Calendar.DAY_OF_YEAR] == date2[Calendar.DAY_OF_YEAR]
                                        when (sameDay) {
                                            false -> {
                                                openingHoursList.add(
                                                        OpeningHoursItem(
                                                                address1 = add1,
                                                                address2 = add2,
                                                                address3 = add3,
                                                                schedules = scheduleList
                                                        )
                                                )
                                                // Only schedules next to each other are merged. For
                                                // example, schedules from Mon 09:00, Mon 14:00 and
                                                // Tue 09:00 give the group [Mon 09:00, Mon 14:00]
                                                // here, then [Tue 09:00] after the loop. The result
                                                // is two items.
                                                scheduleList = mutableListOf()
                                                scheduleList.add(scheduleItem)
                                            }
                                            true -> scheduleList.add(scheduleItem)
                                        }
                                    }
                                }
                                // The last day group is still pending after the loop
                                openingHoursList.add(
                                        OpeningHoursItem(
                                                address1 = add1,
                                                address2 = add2,
                                                address3 = add3,
                                                schedules = scheduleList
                                        )
                                )
                            }
                        }
                        // Items follow the location order first and then the schedule order within
                        // each location.
                        openingHoursList
                    }
}
