/*
 * Converts a whole accreditation list into display models as an RxJava Function, used by the
 * presenter's map step.
 */
package com.bradara.staff.feature.services.accreditation.mvp.presenter

import com.bradara.staff.feature.services.accreditation.mvp.model.Accreditation
import com.bradara.staff.feature.services.accreditation.mvp.model.AccreditationModel
import io.reactivex.functions.Function

class AccreditationListMapper(private val resourceManager: AccreditationResourceManager) :
        Function<List<Accreditation>, List<AccreditationModel>> {
    override fun apply(t: List<Accreditation>): List<AccreditationModel> {
        val list = mutableListOf<AccreditationModel>()
        // Output keeps input order one to one, and an empty input yields an empty list, which the
        // presenter shows as its empty state.
        t.forEach {
            list.add(AccreditationMapper(resourceManager).map(it))
        }
        return list
    }
}
