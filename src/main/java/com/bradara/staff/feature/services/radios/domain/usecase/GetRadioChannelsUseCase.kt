/*
 * Exposes the radio channel list as a use case: execute returns the server's getChannels Single
 * unchanged, adding no mapping, threading or error handling; the presenter adds those downstream.
 */
package com.bradara.staff.feature.services.radios.domain.usecase

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.services.radios.data.api.RadioChannelsServer
import com.bradara.staff.feature.services.radios.data.model.RadioChannelItem
import io.reactivex.Single

class GetRadioChannelsUseCase (private val server: RadioChannelsServer) : SingleUseCase<ListResponse<RadioChannelItem>>{

    override fun execute(): Single<ListResponse<RadioChannelItem>> {
        return server.getChannels()
    }
}
