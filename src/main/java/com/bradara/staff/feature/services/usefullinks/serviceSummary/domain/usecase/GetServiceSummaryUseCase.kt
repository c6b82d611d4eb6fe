/*
 * Forwards to ServiceSummaryServer. The event is the id that server was built with, so execute
 * takes no arguments and returns that server's request each time.
 */
package com.bradara.staff.feature.services.usefullinks.serviceSummary.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.services.usefullinks.serviceSummary.data.api.ServiceSummaryServer
import com.bradara.staff.feature.services.usefullinks.serviceSummary.data.model.ServiceSummaryItem

import io.reactivex.Single

class GetServiceSummaryUseCase(private val server: ServiceSummaryServer) : SingleUseCase<ServiceSummaryItem> {
    override fun execute(): Single<ServiceSummaryItem> = server.getServiceSummaryUrl()
}
