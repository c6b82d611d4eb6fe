/*
 * Dagger component, scoped to a fragment, that injects AccommodationPresenter using
 * AccommodationModule bindings plus those exposed by EventDetailsComponent.
 */
package com.bradara.staff.feature.accommodation.inject

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.accommodation.mvp.presenter.AccommodationPresenter
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent

import dagger.Component

@FragmentScope
@Component(dependencies = [EventDetailsComponent::class], modules = [AccommodationModule::class])
interface AccommodationComponent {
    fun inject(presenter: AccommodationPresenter)
}
