/*
 * Builds one accreditation entry for the activity plan. It resolves the accreditation venue, loads
 * that venue's locations, and scans only the first location's schedules. The first schedule that
 * starts after the current time, or whose accreditation EventDetailsPreferences reports as
 * retrieved, is turned into an item. That item combines the schedule's times and location name
 * with the location's venue name and address lines. Otherwise a dummy item is emitted.
 */
package com.bradara.staff.feature.activityplan.domain.usecase

import android.content.Context
import com.bradara.staff.R
import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.activityplan.data.model.ActivityPlanItem
import com.bradara.staff.feature.eventdetails.data.api.EventDetailsPreferences
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer
import com.bradara.staff.feature.eventdetails.domain.GetAccreditationVenueIdUseCase
import io.reactivex.Single

class GetAccreditationLocationUseCase(
    private val context: Context,
    private val getAccreditationVenueIdUseCase: GetAccreditationVenueIdUseCase,
    private val server: EventLocationsServer
) : SingleUseCase<ActivityPlanItem> {
    override fun execute(): Single<ActivityPlanItem> = getAccreditationVenueIdUseCase.execute().flatMap { venue ->
        server.getLocations(venue.id)
    }.map { locations ->
        locations.firstOrNull()?.schedules
            ?.forEach {
                // The retrieved flag is looked up by event id together with the schedule's start
                // time, so two schedules of one event are tracked separately.
                val isAccreditationPassed = EventDetailsPreferences.isAccreditationRetrieved(it.eventId, it.from.time)
                // First schedule that is still upcoming or whose accreditation was already retrieved
                if (it.from.time > System.currentTimeMillis() || isAccreditationPassed) {
                    // return@map leaves the map lambda from inside forEach, so the first matching
                    // schedule wins and later ones are never checked. Inside run, the bare names
                    // venueName and address1-3 come from the first location, while it is still the
                    // schedule.
                    return@map locations.first().run {
                        ActivityPlanItem(
                            it.eventId,
                            it.venueId,
                            venueName,
                            it.from.time,
                            it.from.time,
                            it.to.time,
                            it.fromDisplay,
                            it.toDisplay,
                            context.getString(R.string.accreditations_main_title),
                            it.locationName,
                            it.locationName,
                            address1,
                            address2,
                            address3,
                            null,
                            true,
                            isAccreditationPassed,
                            20
                        )
                    }
                }
            }
        // Reached when there are no locations, when the first location's schedules are null or
        // empty, or when every schedule has started and is not marked retrieved. For example, a
        // schedule that began an hour ago and is not marked retrieved is skipped.
        return@map ActivityPlanItem.Dummy.createDummyItem()
    }
}
