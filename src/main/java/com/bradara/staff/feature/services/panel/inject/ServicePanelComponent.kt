/*
 * Dagger component that joins ServicePanelModule with bindings exported by EventDetailsComponent
 * to inject a service panel presenter.
 */
package com.bradara.staff.feature.services.panel.inject

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.services.panel.presenter.ServicePanelPresenter
import dagger.Component

@FragmentScope
@Component(
    modules = [ServicePanelModule::class],
    dependencies = [EventDetailsComponent::class]
)
interface ServicePanelComponent {
    /**
     * Fills the presenter's injected members, which must happen before the presenter uses them.
     */
    fun inject(presenter: ServicePanelPresenter)
}
