/*
 * Dagger component, scoped to a view, that takes its bindings from AppComponent and fills the
 * injected fields of TermsAndConditionsPresenter.
 */
package com.bradara.staff.feature.termsconditions.inject

import com.bradara.staff.common.inject.AppComponent
import com.bradara.staff.common.inject.ViewScope
import com.bradara.staff.feature.termsconditions.mvp.TermsAndConditionsPresenter
import dagger.Component

@ViewScope
@Component(dependencies = arrayOf(AppComponent::class))
interface TermsAndConditionsComponent {

    fun inject(presenter: TermsAndConditionsPresenter)

}
