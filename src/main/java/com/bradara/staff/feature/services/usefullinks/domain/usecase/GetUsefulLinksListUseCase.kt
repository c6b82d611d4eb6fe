/*
 * Exposes the server's useful-links request as a use case; execute returns the server's Single as
 * is, so the request runs only when a caller subscribes.
 */
package com.bradara.staff.feature.services.usefullinks.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.services.usefullinks.data.api.UsefulLinksServer
import com.bradara.staff.feature.services.usefullinks.data.model.UsefulLinksItem
import io.reactivex.Single

class GetUsefulLinksListUseCase(private val server: UsefulLinksServer): SingleUseCase<ListResponse<UsefulLinksItem>> {
    override fun execute(): Single<ListResponse<UsefulLinksItem>> = server.getLinks()
}
