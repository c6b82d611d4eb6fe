/*
 * Requests a page of activity plan items ordered by start date. The argument overload stores
 * offset, count, the today flag and the venue ids in fields, and the parameterless execute reads
 * them back. A bare execute() therefore repeats the last stored request, or sends the defaults
 * before any call. The result is sorted again locally by start time and rewrapped with the
 * server's paging values.
 */
package com.bradara.staff.feature.activityplan.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.activityplan.data.api.ActivityPlanServer
import com.bradara.staff.feature.activityplan.data.model.ActivityPlanItem
import io.reactivex.Single

class GetActivityPlanDeprecatedUseCase(
    private val server: ActivityPlanServer
) : SingleUseCase<ListResponse<ActivityPlanItem>> {

    /**
     * Stays null until the first argument call, and null is passed to the server unchanged.
     */
    private var offset: Int? = null
    private var count: Int = 0
    private var returnTodayActivity: Boolean = false
    private var venueIdList: List<Int>? = null

    fun execute(offset: Int?,
                count: Int,
                returnToToday: Boolean,
                venueIdList: List<Int>): Single<ListResponse<ActivityPlanItem>> {
        this.offset = offset
        this.count = count
        this.returnTodayActivity = returnToToday
        this.venueIdList = venueIdList

        return execute()
    }

    override fun execute(): Single<ListResponse<ActivityPlanItem>> = server.getActivityPlanItems(
        orderBy = "startDate",
        offset = offset,
        count = count,
        returnTodayActivity = returnTodayActivity,
        venueIdList = venueIdList
    ).map { response ->
        val offset = response.offset
        val count = response.count
        val total = response.total
        val listResponse = response.result.toMutableList()

        // Compares whole seconds, so items within the same second count as equal. For example,
        // start times of 5000 ms and 3500 ms give 5 - 3 = 2, which places the first item after the
        // second.
        listResponse.sortWith(Comparator { item, item1 -> ((item.startTime / 1000) - (item1.startTime / 1000)).toInt() })

        ListResponse(
            offset = offset,
            count = count,
            total = total,
            result = listResponse
        )
    }
}
