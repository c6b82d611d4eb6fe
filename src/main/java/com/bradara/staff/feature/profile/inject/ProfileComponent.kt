/*
 * Dagger component for a fragment scope that takes its bindings from HomeComponent and injects
 * them into the profile presenter and fragment.
 */
package com.bradara.staff.feature.profile.inject

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.home.inject.HomeComponent
import com.bradara.staff.feature.profile.mvp.presenter.ProfilePresenter
import com.bradara.staff.feature.profile.mvp.view.ProfileFragment
import dagger.Component

@FragmentScope
@Component(dependencies = [HomeComponent::class])
interface ProfileComponent {

    fun inject(presenter: ProfilePresenter)
    fun inject(fragment: ProfileFragment)

}
