/*
 * Fetches activity plan items from one of two sources and remembers which one to use. The
 * parameterised execute stores its arguments in fields, and the parameterless execute then reads
 * them. Once the preferred source is chosen, isPreferred stays true for the life of the instance.
 * The preferred call first builds a query map from the assigned projects.
 */
package com.bradara.staff.feature.activityplan.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.activityplan.data.model.ActivityPlanItem
import com.bradara.staff.feature.services.interests.domain.usecase.GetAllProjectsUseCase
import com.bradara.staff.feature.services.interests.domain.usecase.GetAssignedProjectsUseCase

import io.reactivex.Single

/**
 * Loads the activity plan from the deprecated source first and switches to the preferred source
 * when its first page returns no items or fails.
 */
class GetActivityPlanUseCase internal constructor(
    private val deprecatedUseCase: GetActivityPlanDeprecatedUseCase,
    private val preferredUseCase: GetActivityPlanPreferredUseCase,
    private val getAssignedProjectsUseCase: GetAssignedProjectsUseCase,
    private val getAllProjectsUseCase: GetAllProjectsUseCase
) : SingleUseCase<ListResponse<ActivityPlanItem>> {

    private var offset: Int? = null
    private var count: Int = 0
    private var eventId: Long = 0
    /**
     * Set on the first fallback and never cleared here, so later calls skip the deprecated source
     * entirely.
     */
    private var isPreferred: Boolean = false
    private var venueIdList: List<Int> = emptyList()
    private var page: Int = 0
    private var pageSize: Int = 0
    private var returnTodayActivity: Boolean = false

    fun execute(
        count: Int,
        eventId: Long,
        venueIdList: List<Int>,
        page: Int,
        pageSize: Int,
        sortOrder: Boolean,
        returnToToday: Boolean,
        offset: Int? = null
    ): Single<ListResponse<ActivityPlanItem>> {
        // These fields must be set before execute() runs, because it reads them instead of taking
        // arguments; concurrent calls on one instance would overwrite each other's values.
        this.offset = offset
        this.count = count
        this.venueIdList = venueIdList
        this.eventId = eventId
        this.page = page
        this.pageSize = pageSize
        this.returnTodayActivity = returnToToday
        return execute()
    }

    override fun execute(): Single<ListResponse<ActivityPlanItem>> {
        return if (isPreferred) {
            callPreferredUrl()
        } else {
            deprecatedUseCase.execute(offset, count, returnTodayActivity, venueIdList)
                .flatMap { response ->
                    if (response.result.isEmpty() && (offset ?: 0) == 0) {
                        // An empty result triggers the switch only on the first page, where offset
                        // is null or 0; an empty later page, such as offset 20, is returned as is.
                        isPreferred = true
                        callPreferredUrl()
                    } else {
                        Single.just(response)
                    }
                }.onErrorResumeNext {
                    // Any error from the deprecated call flips the flag and retries through the
                    // preferred source.
                    isPreferred = true
                    callPreferredUrl()
                }
        }
    }

    private fun callPreferredUrl() =
        getAllProjectsUseCase.execute()
            .flatMap { allProjects ->
                getAssignedProjectsUseCase.execute().map { allProjects to it }
            }
            .map { (allProjects, assignedProjects) ->
                assignedProjects.map { it.name }.let { assignedProjectsString ->
                    allProjects.filter {
                        // Keeps projects from the full list whose name matches an assigned name,
                        // in full-list order; for example, all [A, B, C] and assigned [C, A] give
                        // {ExternalProjectIds[0]=A's integrationId, ExternalProjectIds[1]=C's
                        // integrationId}.
                        assignedProjectsString.contains(it.name)
                    }.mapIndexed { index, project ->
                        "ExternalProjectIds[${index}]" to project.integrationId
                    }.toMap()
                }
            }
            .flatMap {
                // If no names match, the map is empty and the preferred call receives no project
                // ids.
                preferredUseCase.execute(eventId, venueIdList, it)
            }

}
