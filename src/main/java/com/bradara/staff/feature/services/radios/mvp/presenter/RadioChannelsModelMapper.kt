/*
 * Converts a server channel list into display models; the presenter passes it to Single.map, so
 * apply runs once per response, in list order.
 */
package com.bradara.staff.feature.services.radios.mvp.presenter

import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.services.radios.data.model.RadioChannelItem
import com.bradara.staff.feature.services.radios.mvp.model.RadioChannelModel
import io.reactivex.functions.Function

/**
 * The model's name is the channel label plus the item's channel, e.g. label "Channel" and channel
 * 3 give "Channel 3"; the item's own name becomes the description.
 */
class RadioChannelsModelMapper(private val resourceManager: RadioChannelsResourceManager) :
    Function<ListResponse<RadioChannelItem>, List<RadioChannelModel>> {

    // region: interface Function<ListResponse<RadioChannelItem>,..>
    override fun apply(t: ListResponse<RadioChannelItem>): List<RadioChannelModel> =
        (0 until t.result.size).map { index ->
            mapToModel(t.result[index])
        }
    // endregion

    private fun mapToModel(item: RadioChannelItem) =
        RadioChannelModel(
            item.venueName,
            "${resourceManager.channel} ${item.channel}",
            item.name,
            assignments = ArrayList((0 until item.assignments.size).map { i: Int ->
                val assignment = item.assignments[i]
                // Each assignee becomes first and last name joined by one space; the presenter's
                // search matches against these strings.
                val name = "${assignment.firstName} ${assignment.lastName}"
                name
            })
        )
}
