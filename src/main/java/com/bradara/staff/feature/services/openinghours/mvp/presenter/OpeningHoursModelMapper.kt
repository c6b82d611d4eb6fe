/*
 * Converts data-layer opening-hours items into presenter models as an RxJava mapping function that
 * handles a whole list at once.
 */
package com.bradara.staff.feature.services.openinghours.mvp.presenter

import com.bradara.staff.feature.services.openinghours.data.model.OpeningHoursItem
import com.bradara.staff.feature.services.openinghours.mvp.model.OpeningHoursModel
import io.reactivex.functions.Function

class OpeningHoursModelMapper : Function<List<OpeningHoursItem>, List<OpeningHoursModel>> {

    override fun apply(t: List<OpeningHoursItem>): List<OpeningHoursModel> {
        // The result is presized to the input, keeps its order and length, and passes each
        // schedules list along as is rather than copying it.
        val result = ArrayList<OpeningHoursModel>(t.size)
        t.forEach {
            result.add(OpeningHoursModel(it.address1, it.address2, it.address3, it.schedules))
        }

        return result
    }
}
