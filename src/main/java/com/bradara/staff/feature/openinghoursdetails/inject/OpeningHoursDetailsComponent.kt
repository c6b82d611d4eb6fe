/*
 * Fragment-scoped Dagger component that injects OpeningHoursDetailsPresenter. It combines
 * OpeningHoursDetailsModule's bindings with whatever EventDetailsComponent exposes, such as the
 * Context the module needs.
 */
package com.bradara.staff.feature.openinghoursdetails.inject

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.openinghoursdetails.mvp.presenter.OpeningHoursDetailsPresenter
import dagger.Component

@FragmentScope
@Component(
    dependencies = [EventDetailsComponent::class],
    modules = [OpeningHoursDetailsModule::class]
)
interface OpeningHoursDetailsComponent {

    fun inject(presenter: OpeningHoursDetailsPresenter)
}
