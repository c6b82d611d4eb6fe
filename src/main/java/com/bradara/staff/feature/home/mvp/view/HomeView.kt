/*
 * View for the home activity: the shared home navigation plus logout.
 */
package com.bradara.staff.feature.home.mvp.view

import net.grandcentrix.thirtyinch.TiView

interface HomeView : TiView, BaseHomeView {

    fun goToLogout()

}
