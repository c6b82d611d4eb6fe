/*
 * View contract for home screens: profile, events and login navigation, plus BaseView errors.
 */
package com.bradara.staff.feature.home.mvp.view

import com.bradara.staff.common.lse.BaseView

import net.grandcentrix.thirtyinch.TiView

interface BaseHomeView : TiView, BaseView {

    fun goToProfile()

    fun goToEvents()

    fun goToLogin()

}
