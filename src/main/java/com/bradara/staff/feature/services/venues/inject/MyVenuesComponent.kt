/*
 * Dagger component for one fragment scope that combines the bindings of EventDetailsComponent with
 * MyVenuesModule to fill the @Inject fields of a MyVenuesPresenter.
 */
package com.bradara.staff.feature.services.venues.inject

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.services.venues.mvp.presenter.MyVenuesPresenter
import dagger.Component

/**
 * Component per la vista dei venue di tipo my
 */
@FragmentScope
@Component(dependencies = [EventDetailsComponent::class], modules = [MyVenuesModule::class])
interface MyVenuesComponent {
    fun inject(presenter: MyVenuesPresenter)
}
