/*
 * Runs the login flow. When the view attaches, the presenter sets the title and records the stored
 * user's email. After a successful auth it loads privacy settings and either shows the terms or
 * goes home. After the terms are accepted it reloads the user and goes home. Going home compares
 * the new email with the recorded one to tell the view whether the user changed. All subscriptions
 * share one CompositeDisposable.
 */
package com.bradara.staff.feature.login.mvp

import com.bradara.staff.feature.events.domain.usecase.GetUserNameUseCase
import com.bradara.staff.feature.termsconditions.data.model.shouldDisplayTermsAndConditions
import com.bradara.staff.feature.termsconditions.domain.usecase.GetUserPrivacySettingsUseCase
import com.bradara.staff.misc.PreferencesHelper
import com.bradara.staff.standardtaggingplan.LoginTaggingPlan
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

import net.grandcentrix.thirtyinch.TiPresenter

class LoginPresenter : TiPresenter<LoginView>(), LoginTaggingPlan {
    @Inject
    @field:Named("appName")
    lateinit var appName: String

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    @Inject
    lateinit var taggingPlan: StandardTaggingPlan

    @Inject
    lateinit var useCase: GetUserNameUseCase

    @Inject
    lateinit var getUserPrivacySettingsUseCase: GetUserPrivacySettingsUseCase

    private val disposable = CompositeDisposable()

    private var previousEmail: String? = null

    override fun onAttachView(view: LoginView) {
        super.onAttachView(view)
        view.setTitle(appName)
        // The email is fetched only while it is unknown, so re-attaching after login keeps the
        // earlier email. A null user leaves it null, and the fetch repeats on the next attach.
        if (previousEmail == null) {
            disposable.add(useCase
                .execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { user, _ ->
                    previousEmail = user?.email
                }
            )
        }
    }

    override fun sendLoginEvent() {
        taggingPlan.sendEvent("login", "login_click", "")
    }

    fun onLoginClick() {
        view?.showError(null)
        view?.goToLogin()
    }

    fun onLoginSuccess() {
        val disposable = getUserPrivacySettingsUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { userPrivacySettings, error ->
                    if (error != null) {
                        // sendToView runs the action once a view is attached, so results that
                        // arrive while detached still reach the screen.
                        sendToView {
                            it.showError("Unable to retrieve user privacy settings")
                        }
                        return@subscribe
                    }
                    if (userPrivacySettings.shouldDisplayTermsAndConditions()) {
                        sendToView { view ->
                            view.showTermsAndConditions(userPrivacySettings)
                        }
                    } else {
                        // Terms are not needed here, so the email from the privacy settings is
                        // used for the change check.
                        goToHome(userPrivacySettings.email)
                    }
                }
        this.disposable.add(disposable)
    }

    private fun goToHome(email: String?) {
        // For example, previous "a" and new "b" gives true, while null and null gives false.
        val userChanged = email != previousEmail
        sendToView { view ->
            view.showError(null)
            view.goToHome(userChanged)
            // The tagging event is sent inside the view action, so it fires only when a view
            // actually receives goToHome.
            sendLoginEvent()
        }
    }

    fun onTermsAndConditionsAccepted() {
        // This reloads the user to get the email for the change check, because the privacy
        // settings are not kept after the terms dialog.
        disposable.add(useCase
            .execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { user, _ ->
                goToHome(user?.email)
            }
        )
    }

    fun onLoginFailure(message: String?) {
        sendToView {
            it.showError(message)
        }
    }
}
