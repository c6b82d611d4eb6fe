/*
 * Dagger component for the opening-hours feature, built on top of the event-details component and
 * its bindings.
 */
package com.bradara.staff.feature.services.openinghours.inject

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.services.openinghours.mvp.presenter.OpeningHoursPresenter
import dagger.Component

@FragmentScope
@Component(dependencies = [EventDetailsComponent::class], modules = [OpeningHoursModule::class])
interface OpeningHoursComponent {
    /**
     * Fills the presenter's injected members.
     */
    fun inject(presenter: OpeningHoursPresenter)
}
