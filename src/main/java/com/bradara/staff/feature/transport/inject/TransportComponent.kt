/*
 * Dagger component in fragment scope that takes the server from EventDetailsComponent and builds
 * transport objects from TransportModule.
 */
package com.bradara.staff.feature.transport.inject

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.transport.domain.GetTransportInfoListUseCase
import com.bradara.staff.feature.transport.mvp.presenters.TransportPresenter
import dagger.Component

@FragmentScope
@Component(dependencies = [EventDetailsComponent::class], modules = [TransportModule::class])
interface TransportComponent {
    fun inject(presenter: TransportPresenter)

    /**
     * Returns the module's scoped instance, so repeated calls on one component give the same use
     * case.
     */
    fun getTransportInfoListUseCase(): GetTransportInfoListUseCase
}
