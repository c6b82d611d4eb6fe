/*
 * Commands that ProfilePresenter sends to the profile screen, added to the ThirtyInch TiView
 * contract and the LseView and BaseHomeView interfaces.
 */
package com.bradara.staff.feature.profile.mvp.view

import com.bradara.staff.common.lse.LseView
import com.bradara.staff.feature.home.mvp.view.BaseHomeView
import com.bradara.staff.feature.profile.mvp.model.ProfileModel
import net.grandcentrix.thirtyinch.TiView

interface ProfileView : TiView, LseView, BaseHomeView {

    fun displayProfile(model: ProfileModel)
    fun displayAppVersion(version: String)
    fun performLogout()

}
