/*
 * Fragment-scoped Dagger component that fills a MapsPresenter's injected fields from MapsModule
 * and the bindings exposed by the event details component.
 */
package com.bradara.staff.feature.services.maps.inject

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.services.maps.mvp.presenter.MapsPresenter
import dagger.Component

@FragmentScope
@Component(dependencies = [EventDetailsComponent::class],
        modules = [MapsModule::class])
interface MapsComponent {
    fun inject(presenter: MapsPresenter)
}
