/*
 * Builds the fragment-scoped Dagger graph for the accreditation screen from AccreditationModule
 * plus whatever EventDetailsComponent exposes.
 */
package com.bradara.staff.feature.services.accreditation.inject

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.services.accreditation.mvp.presenter.AccreditationMapper
import com.bradara.staff.feature.services.accreditation.mvp.presenter.AccreditationPresenter
import dagger.Component

@FragmentScope
@Component(dependencies = [EventDetailsComponent::class], modules = [AccreditationModule::class])
interface AccreditationComponent {
    /**
     * Must run before the presenter reads its lateinit fields; the presenter calls it from its
     * init block.
     */
    fun inject(accreditationPresenter: AccreditationPresenter)
    fun inject(accreditationMapper: AccreditationMapper)
}
