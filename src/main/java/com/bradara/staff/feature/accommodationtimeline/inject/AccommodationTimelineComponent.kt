/*
 * Dagger component, scoped to a fragment, that builds the accommodation timeline bindings from its
 * module plus those exposed by the event-details component, and injects them into the presenter.
 */
package com.bradara.staff.feature.accommodationtimeline.inject

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.accommodationtimeline.mvp.presenter.AccommodationTimelinePresenter
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent

import dagger.Component

@FragmentScope
@Component(
        modules = [AccommodationTimelineModule::class],
        dependencies = [EventDetailsComponent::class])
interface AccommodationTimelineComponent {

    fun inject(presenter: AccommodationTimelinePresenter)

}
