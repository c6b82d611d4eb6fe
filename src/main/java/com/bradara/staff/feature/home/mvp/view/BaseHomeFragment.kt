/*
 * Base for fragments hosted by HomeActivity. It takes the activity's HomeComponent so that
 * subclasses can inject themselves, and it forwards navigation and error display to the host
 * activity.
 */
package com.bradara.staff.feature.home.mvp.view

import android.os.Bundle

import com.bradara.staff.common.activity.BaseFragment
import com.bradara.staff.common.lse.BaseView
import com.bradara.staff.feature.home.inject.HomeComponent
import com.bradara.staff.feature.home.mvp.HomeActivity

import net.grandcentrix.thirtyinch.TiPresenter

abstract class BaseHomeFragment<P : TiPresenter<V>, V : BaseHomeView> : BaseFragment<P, V>(), BaseHomeView {

    private var homeComponent: HomeComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The host must be a HomeActivity, because any other host makes this cast throw.
        homeComponent = (activity as HomeActivity).getComponent()
        // This runs before super.onCreate, so subclass injection happens before the base
        // fragment's own creation steps.
        createComponent(homeComponent!!)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Subclasses release their objects while the component reference is still set.
        destroyComponent()
        homeComponent = null
        super.onDestroy()
    }

    protected open fun createComponent(homeComponent: HomeComponent) {

    }

    protected open fun destroyComponent() {

    }
    /**
     * The call reaches the host only if it implements HomeView; otherwise it is dropped without
     * error.
     */
    override fun goToProfile() {
        (activity as? HomeView)?.goToProfile()
    }

    override fun goToEvents() {
        (activity as? HomeView)?.goToEvents()
    }

    override fun goToLogin() {
        (activity as? HomeView)?.goToLogin()
    }

    override fun showGlobalError(message: String) {
        (activity as? BaseView)?.showGlobalError(message)
    }

    override fun showAuthError(message: String) {
        (activity as? BaseView)?.showAuthError(message)
    }

}
