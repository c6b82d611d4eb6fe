/*
 * Dagger component that builds this screen's graph from EventDetailsComponent's exposed bindings
 * plus MyInterestsModule, and injects both the fragment and its presenter.
 */
package com.bradara.staff.feature.services.interests.inject

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.services.contacts.inject.MyInterestsModule
import com.bradara.staff.feature.services.interests.mvp.MyInterestsFragment
import com.bradara.staff.feature.services.interests.mvp.MyInterestsPresenter
import dagger.Component

/**
 * FragmentScope bindings are created once per component instance, so the fragment and presenter
 * share them.
 */
@FragmentScope
@Component(
        dependencies = [ (EventDetailsComponent::class)],
        modules = [ (MyInterestsModule::class) ]
)
interface MyInterestsComponent {

    fun inject(fragment: MyInterestsFragment)
    fun inject(presenter: MyInterestsPresenter)
}
