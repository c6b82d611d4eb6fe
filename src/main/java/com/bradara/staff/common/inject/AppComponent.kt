/*
 * Declares the app-wide Dagger component, built from AppModule and OkHttpClientModule, whose
 * methods hand out the objects those modules bind. Bindings marked @Singleton in the modules
 * return the same instance on every call. Unscoped ones, such as appName and the URL strings, are
 * built again per call. Each @Named qualifier here must match the one on the providing method
 * exactly, otherwise Dagger cannot resolve the binding at compile time.
 */
package com.bradara.staff.common.inject

import android.content.Context
import com.bradara.staff.common.presenter.GlobalResourceManager
import com.bradara.staff.feature.events.data.api.EventsServer
import com.bradara.staff.feature.events.domain.usecase.GetUserNameUseCase
import com.bradara.staff.feature.services.venues.domain.usecase.GetEventVenuesWithUserSelectionUseCase
import com.bradara.staff.feature.services.venues.domain.usecase.GetVenuesCountForEventUseCase
import com.bradara.staff.feature.termsconditions.data.api.UserPrivacySettingsServer
import com.bradara.staff.feature.termsconditions.domain.usecase.GetUserPrivacySettingsUseCase
import com.bradara.staff.feature.termsconditions.domain.usecase.SendUserPrivacySettingsUseCase
import com.bradara.staff.feature.theme.data.api.ThemesServer
import com.bradara.staff.misc.PreferencesHelper
import com.bradara.staff.standardtaggingplan.factory.TaggingPlanFactory
import dagger.Component
import javax.inject.Named
import javax.inject.Singleton
import net.openid.appauth.AuthStateManager
import okhttp3.OkHttpClient

@Singleton
@Component(modules = [AppModule::class, OkHttpClientModule::class])
interface AppComponent {

    fun context(): Context

    /**
     * No provider in AppModule returns OkHttpClient, so this binding has to come from
     * OkHttpClientModule.
     */
    fun okHttpClient(): OkHttpClient

    /**
     * Several String bindings exist, so only the qualifier decides which one is returned.
     */
    @Named("appName")
    fun appName(): String

    @Named("appVersionName")
    fun appVersionName(): String

    @Named("appVersionCode")
    fun appVersionCode(): String

    @Named("uefaBaseUrl")
    fun uefaBaseUrl(): String

    @Named("uefaActivityPlanPreferredBaseUrl")
    fun uefaActivityPlanPreferredBaseUrl(): String

    @Named("uefaVistaBaseUrl")
    fun uefaVistaBaseUrl(): String

    fun preferencesHelper(): PreferencesHelper

    fun authStateManager(): AuthStateManager

    fun eventsServer() : EventsServer

    fun themesServer() : ThemesServer

    fun globalResourceManager() : GlobalResourceManager

    fun getUserNameUseCase() : GetUserNameUseCase

    fun getMyVenuesListUseCase() : GetEventVenuesWithUserSelectionUseCase

    fun getVenuesCountForEventUseCase() : GetVenuesCountForEventUseCase

    fun taggingPlanFactory() : TaggingPlanFactory

    fun userPrivacySettingsServer() : UserPrivacySettingsServer

    fun getUserPrivacySettingsUseCase() : GetUserPrivacySettingsUseCase

    fun sendUserPrivacySettingsUserCase() : SendUserPrivacySettingsUseCase

}
