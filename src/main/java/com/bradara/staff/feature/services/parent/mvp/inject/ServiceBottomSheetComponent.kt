/*
 * Dagger component scoped to one fragment that adds the empty bottom-sheet module to the event
 * details component's bindings and fills the presenter's injected fields.
 */
package com.bradara.staff.feature.services.parent.mvp.inject

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.services.parent.mvp.presenter.ServiceBottomSheetPresenter
import dagger.Component

@FragmentScope
@Component(dependencies = [EventDetailsComponent::class], modules = [ServiceBottomSheetModule::class])
interface ServiceBottomSheetComponent {

    fun inject(presenter: ServiceBottomSheetPresenter)
}
