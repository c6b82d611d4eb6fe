/*
 * Produces an activity with its venue location details filled in. execute(item, position) stores
 * the inputs in fields and then runs execute(). That method either copies the item with empty
 * address data or looks the location up on EventLocationsServer and merges the first match into a
 * new ActivityPlanItem. The no-argument execute() needs activity to be set first, because reading
 * an unset lateinit property throws.
 */
package com.bradara.staff.feature.activitydetails.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.activityplan.data.model.ActivityPlanItem
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer

import io.reactivex.Single

class GetActivityDetailsUseCase(private val server: EventLocationsServer) : SingleUseCase<ActivityPlanItem> {
    lateinit var activity: ActivityPlanItem
    var position: Int = 0

    fun execute(item: ActivityPlanItem, position: Int): Single<ActivityPlanItem> {
        activity = item
        this.position = position
        return execute()
    }

    override fun execute(): Single<ActivityPlanItem> {
        // With no location name there is nothing to query, so a copy is returned at once with the
        // address lines and site name set to null.
        return if (activity.locationNameForCall == null) {
            Single.just(ActivityPlanItem(activity.eventId, activity.venueId, activity.venueName, activity.activityDate, activity.startTime,
                    activity.endTime, activity.startTimeDisplay, activity.endTimeDisplay, activity.description,
                    activity.locationName, activity.locationNameForCall, null, null, null, activity.leader,
                    activity.canBeRetrieved, activity.isRetrieved, activity.activityType, null, activity.projectName, activity.involvedProjects))
        } else {
            // The map lambda reads the activity field when the server responds, so a later
            // execute(item, position) call made before then changes what gets merged.
            server.getLocation(activity.venueId, activity.locationNameForCall)
                    .map {
                        // Only the first match is used, and its venue name replaces the activity's
                        // unless it is empty. An empty result gives a dummy item instead of an
                        // error.
                        it.firstOrNull()?.let {
                            ActivityPlanItem(activity.eventId, activity.venueId,
                                    if (it.venueName.isNotEmpty()) it.venueName else activity.venueName, activity.activityDate,
                                    activity.startTime, activity.endTime, activity.startTimeDisplay, activity.endTimeDisplay,
                                    activity.description, activity.locationName, activity.locationNameForCall,
                                    it.address1, it.address2, it.address3, activity.leader,
                                    activity.canBeRetrieved, activity.isRetrieved, activity.activityType, it.siteName,
                                    activity.projectName, activity.involvedProjects)
                        } ?: ActivityPlanItem.Dummy.createDummyItem()
                    }
        }
    }
}
