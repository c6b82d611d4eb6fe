/*
 * Converts a link-item list response into useful link models, one per result item, in the same
 * order.
 */
package com.bradara.staff.feature.services.usefullinks.mvp.presenter

import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.services.usefullinks.data.model.UsefulLinksItem
import com.bradara.staff.feature.services.usefullinks.mvp.model.UsefulLinksModel

class UsefulLinksModelMapper : io.reactivex.functions.Function<ListResponse<UsefulLinksItem>, List<UsefulLinksModel>> {
    override fun apply(t: ListResponse<UsefulLinksItem>): List<UsefulLinksModel> {
        return t.result.map {
            // Each field is carried over unchanged; filtering by venue and sorting happen later.
            UsefulLinksModel(it.link, it.displayText,it.venueName,it.sortOrder)
        }
    }
}
