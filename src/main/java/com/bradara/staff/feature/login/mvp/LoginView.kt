/*
 * Login screen contract that the presenter drives: title, error text (null clears it), starting
 * auth, the terms dialog and leaving for home.
 */
package com.bradara.staff.feature.login.mvp

import com.bradara.staff.feature.termsconditions.data.model.UserPrivacySettings

import net.grandcentrix.thirtyinch.TiView

interface LoginView :
        TiView {

    fun setTitle(title: String)

    fun showError(error: String?)

    fun goToHome(userChanged: Boolean)

    fun goToLogin()

    fun showTermsAndConditions(userPrivacySettings: UserPrivacySettings)

}
