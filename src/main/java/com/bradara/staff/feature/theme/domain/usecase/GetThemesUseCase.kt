/*
 * Wraps ThemesServer as a single use case, fetching theme items for event ids stored on the
 * instance. The one-argument execute stores the ids and then runs the no-argument execute, which
 * reads them.
 */
package com.bradara.staff.feature.theme.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.theme.data.api.ThemesServer
import com.bradara.staff.feature.theme.data.model.ThemeItem
import io.reactivex.Single

class GetThemesUseCase(private val server: ThemesServer): SingleUseCase<ListResponse<ThemeItem>> {
    /**
     * Shared between the two execute methods. It keeps the last ids given until the next call
     * replaces them.
     */
    private var eventIdList: List<Long> = emptyList()

    fun execute(eventIdList: List<Long>): Single<ListResponse<ThemeItem>> {
        // This must be stored before execute() runs, because execute() reads the field. The
        // no-argument execute on a fresh instance uses the empty list.
        this.eventIdList = eventIdList
        return execute()
    }

    override fun execute(): Single<ListResponse<ThemeItem>> {
        return server.getThemeItems(eventIdList)
    }
}
