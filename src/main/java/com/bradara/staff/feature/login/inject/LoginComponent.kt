/*
 * Dagger component scoped to one login screen and built on AppComponent and LoginModule. It fills
 * the injected fields of LoginPresenter and AppAuthLifecycle.
 */
package com.bradara.staff.feature.login.inject

import com.bradara.staff.common.inject.AppComponent
import com.bradara.staff.common.inject.ViewScope
import com.bradara.staff.feature.login.mvp.LoginPresenter

import dagger.Component

import net.openid.appauth.AppAuthLifecycle

@ViewScope
@Component(dependencies = [AppComponent::class], modules = [LoginModule::class])
interface LoginComponent {

    fun inject(presenter: LoginPresenter)

    fun inject(appAuthLifecycle: AppAuthLifecycle)

}
