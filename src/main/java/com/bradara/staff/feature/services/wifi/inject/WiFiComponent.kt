/*
 * Fragment-scoped Dagger component that takes bindings from WiFiModule and EventDetailsComponent
 * and injects them into a WiFiPresenter.
 */
package com.bradara.staff.feature.services.wifi.inject

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.services.wifi.mvp.presenter.WiFiPresenter

import dagger.Component

@FragmentScope
@Component(modules = [WiFiModule::class], dependencies = [EventDetailsComponent::class])
interface WiFiComponent {
    fun inject(presenter: WiFiPresenter)
}
