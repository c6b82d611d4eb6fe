/*
 * Dagger component that injects UsefulLinksPresenter from UsefulLinksModule, drawing the other
 * bindings the module needs from EventDetailsComponent.
 */
package com.bradara.staff.feature.services.usefullinks.inject

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.services.usefullinks.mvp.presenter.UsefulLinksPresenter
import dagger.Component

@FragmentScope
@Component(modules = [UsefulLinksModule::class], dependencies = [EventDetailsComponent::class])
interface UsefulLinksComponent {
    fun inject(presenter: UsefulLinksPresenter)
}
