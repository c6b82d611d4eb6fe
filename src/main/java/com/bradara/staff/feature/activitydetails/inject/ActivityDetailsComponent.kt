/*
 * Dagger component that fills the activity details presenter's injected members, reusing bindings
 * exposed by EventDetailsComponent.
 */
package com.bradara.staff.feature.activitydetails.inject

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.activitydetails.mvp.presenter.ActivityDetailsPresenter
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent

import dagger.Component

@FragmentScope
@Component(dependencies = [EventDetailsComponent::class], modules = [ActivityDetailsModule::class])
interface ActivityDetailsComponent {
    /**
     * Members injection only: the presenter must be constructed elsewhere and then passed in.
     */
    fun inject(presenter: ActivityDetailsPresenter)
}
