/*
 * Dagger component for the fragment scope that builds the activity plan graph from
 * ActivityPlanModule and from bindings exposed by EventDetailsComponent, then injects them into
 * ActivityPlanPresenter.
 */
package com.bradara.staff.feature.activityplan.inject

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.activityplan.mvp.presenter.ActivityPlanPresenter
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent

import dagger.Component

@FragmentScope
@Component(
    modules = [ActivityPlanModule::class],
    dependencies = [EventDetailsComponent::class]
)
interface ActivityPlanComponent {
    fun inject(presenter: ActivityPlanPresenter)
}
