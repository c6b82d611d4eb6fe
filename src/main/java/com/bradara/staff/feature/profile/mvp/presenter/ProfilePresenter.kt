/*
 * Presenter for the profile screen. On creation it loads the name through GetUserNameUseCase and
 * sends it, along with a formatted version string, to the view. It turns events and logout clicks
 * into view commands. Injection runs in the init block, so the lateinit fields are set before
 * onCreate reads them. Every call to the view goes through sendToView from BasePresenter.
 */
package com.bradara.staff.feature.profile.mvp.presenter

import com.bradara.staff.common.presenter.BasePresenter
import com.bradara.staff.feature.events.domain.usecase.GetUserNameUseCase
import com.bradara.staff.feature.profile.inject.ProfileComponent
import com.bradara.staff.feature.profile.mvp.model.ProfileModel
import com.bradara.staff.feature.profile.mvp.view.ProfileView
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import javax.inject.Named
import net.grandcentrix.thirtyinch.rx2.RxTiPresenterDisposableHandler

class ProfilePresenter(component: ProfileComponent) : BasePresenter<ProfileView>() {

    @Inject
    @field:Named("appVersionCode")
    lateinit var appVersionCode: String

    @Inject
    @field:Named("appVersionName")
    lateinit var appVersionName: String

    @Inject
    lateinit var getUserNameUseCase: GetUserNameUseCase

    private val rxHelper = RxTiPresenterDisposableHandler(this)

    /**
     * Injects the fields during construction. If a lateinit field were read before this, it would
     * throw UninitializedPropertyAccessException.
     */
    init {
        component.inject(this)
    }

    override fun onCreate() {
        super.onCreate()
        decodeProfile()
        // For example, version name 1.2 with code 42 gives "Version 1.2 (42)".
        displayAppVersion("Version $appVersionName ($appVersionCode)")
    }

    fun onEventsClick() {
        goToEvents()
    }

    private fun decodeProfile() {
        // The subscription is registered with rxHelper so its disposal is tied to this presenter.
        // Results are moved to the main thread before reaching the view. An error goes to
        // handleError and never produces a profile.
        rxHelper.manageDisposable(getUserNameUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { profile, err ->
                    if (err != null) handleError(err)
                    else displayProfile(ProfileModel(profile.name))
                })
    }

    fun onLogoutClick() {
        performLogout()
    }

    private fun displayProfile(model: ProfileModel) {
        sendToView { view -> view.displayProfile(model) }
    }

    private fun displayAppVersion(version: String) {
        sendToView { view -> view.displayAppVersion(version) }
    }

    private fun performLogout() {
        sendToView { view -> view.performLogout() }
    }

    private fun goToEvents() {
        sendToView { view -> view.goToEvents() }
    }
}
