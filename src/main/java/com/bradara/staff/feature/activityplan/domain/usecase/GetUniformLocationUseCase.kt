/*
 * Builds a single uniform entry for the activity plan. It resolves the uniform venue id, loads
 * that venue's locations from the server, takes the first returned event and picks one of its
 * schedules. The chosen schedule becomes an ActivityPlanItem with a localized title. When the
 * server returns no events, or no schedule qualifies, a dummy item is emitted instead of an error.
 */
package com.bradara.staff.feature.activityplan.domain.usecase

import android.content.Context

import com.bradara.staff.R
import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.activityplan.data.model.ActivityPlanItem
import com.bradara.staff.feature.eventdetails.data.api.EventDetailsPreferences
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer
import com.bradara.staff.feature.eventdetails.domain.GetUniformVenueIdUseCase

import io.reactivex.Single

/**
 * The Context is used only to read the localized title string.
 */
class GetUniformLocationUseCase(
    private val context: Context,
    private val getUniformVenueIdUseCase: GetUniformVenueIdUseCase,
    private val server: EventLocationsServer
) : SingleUseCase<ActivityPlanItem> {

    /**
     * Each subscription rereads the current time and the stored retrieved flags, so the chosen
     * schedule can change between calls; errors from the venue-id or location calls pass through
     * unhandled.
     */
    override fun execute(): Single<ActivityPlanItem> =
        getUniformVenueIdUseCase.execute()
            .flatMap { venueId ->
                server.getLocations(venueId.id)
            }.map { response ->
                response.firstOrNull()?.let { event ->
                    // First schedule that is still upcoming or whose uniform was already retrieved
                    event.schedules
                        .firstOrNull { EventLocation ->
                            val isRetrieved =
                                EventDetailsPreferences.isUniformRetrieved(
                                    EventLocation.eventId,
                                    EventLocation.from.time
                                )
                            // Schedules are checked in list order, so a past schedule already
                            // marked retrieved wins over a later upcoming one; for example, with
                            // now at 10:00, a retrieved 08:00 schedule listed first is chosen over
                            // an unretrieved 12:00 one, while an unretrieved 08:00 schedule is
                            // skipped.
                            EventLocation.from.time > System.currentTimeMillis() || isRetrieved

                        }?.let { eventLocation ->

                            val isRetrieved =
                                EventDetailsPreferences.isUniformRetrieved(
                                    eventLocation.eventId,
                                    eventLocation.from.time
                                )
                            // The retrieved flag is read again for the chosen schedule, because
                            // the value computed inside the filter lambda is out of scope here.
                            // locationName also fills locationNameForCall.
                            ActivityPlanItem(
                                eventId = eventLocation.eventId,
                                venueId = eventLocation.venueId,
                                venueName = event.venueName,
                                activityDate = eventLocation.from.time,
                                startTime = eventLocation.from.time,
                                endTime = eventLocation.to.time,
                                startTimeDisplay = eventLocation.fromDisplay,
                                endTimeDisplay = eventLocation.toDisplay,
                                description = context.getString(R.string.activityPlan_uniform_title),
                                locationName = eventLocation.locationName,
                                locationNameForCall = eventLocation.locationName,
                                address1 = event.address1,
                                address2 = event.address2,
                                address3 = event.address3,
                                null,
                                canBeRetrieved = true,
                                isRetrieved = isRetrieved,
                                30
                            )
                        } ?: ActivityPlanItem.Dummy.createDummyItem()
                } ?: ActivityPlanItem.Dummy.createDummyItem()
            }

}
