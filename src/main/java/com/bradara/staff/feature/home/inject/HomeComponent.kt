/*
 * Dagger component for the home screen, scoped to one HomeActivity and built on AppComponent.
 * Components that declare it as a dependency see only the bindings exposed by the provision
 * methods below, and the ViewScope tagging plan from HomeModule is one instance per component.
 */
package com.bradara.staff.feature.home.inject

import android.content.Context

import com.bradara.staff.common.inject.AppComponent
import com.bradara.staff.common.inject.ViewScope
import com.bradara.staff.common.presenter.GlobalResourceManager
import com.bradara.staff.feature.events.data.api.EventsServer
import com.bradara.staff.feature.events.domain.usecase.GetUserNameUseCase
import com.bradara.staff.feature.home.mvp.HomeActivity
import com.bradara.staff.feature.theme.data.api.ThemesServer
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan

import dagger.Component

import javax.inject.Named

import net.openid.appauth.AuthStateManager

import okhttp3.OkHttpClient

/**
 * View-scoped graph built per HomeActivity on top of the app component. The methods below are
 * what the fragments' components (events, profile) take from it.
 */
@ViewScope
@Component(dependencies = [AppComponent::class], modules = [HomeModule::class])
interface HomeComponent {

    fun eventsServer(): EventsServer

    fun themesServer(): ThemesServer

    fun context(): Context

    fun okHttpClient(): OkHttpClient

    fun getUserNameUseCase(): GetUserNameUseCase

    fun authStateManager(): AuthStateManager

    fun globalResourceManager(): GlobalResourceManager

    @Named("appVersionName")
    fun appVersionName(): String

    @Named("appVersionCode")
    fun appVersionCode(): String

    @Named("uefaVistaBaseUrl")
    fun uefaVistaBaseUrl(): String

    fun standardTaggingPlan(): StandardTaggingPlan

    fun inject(homeActivity: HomeActivity)

}
