/*
 * Wraps the timeline server's request for accommodation items in the SingleUseCase contract, so
 * callers run it through execute() and receive the server's Single as is.
 */
package com.bradara.staff.feature.accommodationtimeline.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.accommodationtimeline.data.api.AccommodationTimelineServer
import com.bradara.staff.feature.accommodationtimeline.mvp.model.AccommodationTimelineModel

import io.reactivex.Single

class GetAccommodationTimelineItemsUseCase(
        private val server: AccommodationTimelineServer
) : SingleUseCase<ListResponse<AccommodationTimelineModel>> {

    override fun execute(): Single<ListResponse<AccommodationTimelineModel>> {
        // This method adds no mapping, error handling or scheduling of its own.
        return server.getAccommodationTimelineItems()
    }
}
