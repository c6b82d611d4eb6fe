/*
 * Loads the preferred activity plan in two requests. It first fetches the event's flight plans,
 * filtered by indexed ExternalVenueIds query entries. It then fetches activity plan items for
 * those flight plans' ids and the project id map. If no flight plans come back, it returns an
 * empty ListResponse without the second request. The returned items get a missing venue filled in
 * and are sorted by start time in seconds.
 */
package com.bradara.staff.feature.activityplan.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.activityplan.data.api.ActivityPlanPreferredServer
import com.bradara.staff.feature.activityplan.data.model.ActivityPlanItem
import io.reactivex.Single

class GetActivityPlanPreferredUseCase(
    private val server: ActivityPlanPreferredServer
) : SingleUseCase<ListResponse<ActivityPlanItem>> {

    /**
     * These defaults hold until the argument overload stores real values, and execute() reads
     * whatever was stored last.
     */
    private var eventId: Long = 0
    private var venueIds: List<Int> = emptyList()
    private var projectIds: Map<String, String> = emptyMap()

    fun execute(eventId: Long,
                venueId: List<Int>,
                projectIds: Map<String, String>
    ): Single<ListResponse<ActivityPlanItem>> {
        this.eventId = eventId
        this.venueIds = venueId
        this.projectIds = projectIds

        return execute()
    }

    override fun execute(): Single<ListResponse<ActivityPlanItem>> {
        val options = HashMap<String, String>()
        // Builds indexed keys. For example, venue ids [7, 9] become ExternalVenueIds[0]=7 and
        // ExternalVenueIds[1]=9.
        venueIds.forEachIndexed { index, venueId ->
            options["ExternalVenueIds[$index]"] = venueId.toString()
        }

        return server.getFlightPlans(eventId, options).flatMap { response ->
            val options2 = HashMap<String, String>()
            response.result.forEachIndexed { index, flightPlan ->
                options2["FlightplanIds[$index]"] = flightPlan.id.toString()
            }

            if (options2.isEmpty()) {
                Single.just(ListResponse(0, 0, 0, listOf()))
            } else {
                server.getActivityPlanItems(
                    orderBy = "DateFrom",
                    flightPlanIds = options2,
                    externalProjectIds = projectIds
                ).map { response3 ->
                    response3.result.forEach {
                        // A venueId of -1 is replaced in place with the first requested venue id.
                        // This needs venueIds to be non-empty whenever such an item appears,
                        // because first() throws on an empty list.
                        if (it.venueId == -1) {
                            it.venueId = venueIds.first()
                        }
                    }
                    val offset = response3.offset
                    val count = response3.count
                    val total = response3.total
                    val listResponse = response3.result.toMutableList()

                    // Same second-based ordering as the deprecated use case: times are truncated
                    // to seconds, and the difference is cast to Int.
                    listResponse.sortWith(Comparator { item, item1 -> ((item.startTime / 1000) - (item1.startTime / 1000)).toInt() })

                    ListResponse(
                        offset = offset,
                        count = count,
                        total = total,
                        result = listResponse
                    )
                }
            }
        }
    }
}
