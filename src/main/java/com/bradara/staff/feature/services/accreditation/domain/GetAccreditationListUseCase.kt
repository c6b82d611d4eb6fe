/*
 * Loads the accreditation list from EventDetailsServer and returns it sorted inside the same
 * Single.
 */
package com.bradara.staff.feature.services.accreditation.domain

import com.bradara.staff.common.usecase.SingleUseCase
import com.bradara.staff.feature.eventdetails.data.api.EventDetailsServer
import com.bradara.staff.feature.services.accreditation.mvp.model.Accreditation
import io.reactivex.Single
import kotlin.comparisons.compareBy
import kotlin.comparisons.thenBy

class GetAccreditationListUseCase(private val server: EventDetailsServer) : SingleUseCase<List<Accreditation>> {

    override fun execute(): Single<List<Accreditation>> {
        // Sorts by from time ascending, with a null from counted as 0 so undated items come first,
        // and breaks ties by subCategory.
        return server.getAccreditationList().map { list ->
            return@map list.sortedWith(compareBy<Accreditation> { accreditation -> accreditation.from?.time ?: 0L }.thenBy { accreditation -> accreditation.subCategory })
        }
    }

}
