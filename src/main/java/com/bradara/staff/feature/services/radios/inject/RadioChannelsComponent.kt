/*
 * Dagger component for the radio channel screen at fragment scope; it combines RadioChannelsModule
 * with bindings from EventDetailsComponent and fills the presenter's @Inject fields.
 */
package com.bradara.staff.feature.services.radios.inject

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.services.radios.mvp.presenter.RadioChannelsPresenter
import dagger.Component

@FragmentScope
@Component(modules = [RadioChannelsModule::class],
           dependencies = [EventDetailsComponent::class])
interface RadioChannelsComponent {
    fun inject(presenter: RadioChannelsPresenter)
}
