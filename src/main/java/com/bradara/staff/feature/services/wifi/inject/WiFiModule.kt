/*
 * Dagger module that supplies the WiFi use case and resource manager, one instance of each per
 * fragment scope.
 */
package com.bradara.staff.feature.services.wifi.inject

import android.content.Context

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer
import com.bradara.staff.feature.services.wifi.domain.usecase.GetWiFiListUseCase
import com.bradara.staff.feature.services.wifi.mvp.presenter.AndroidWiFiResourceManager
import com.bradara.staff.feature.services.wifi.mvp.presenter.WiFiResourceManager

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class WiFiModule {

    /**
     * The server comes from the binding with this name, so renaming it needs a matching binding.
     */
    @FragmentScope
    @Provides
    fun provideGetWiFiListUseCase(@Named("uefaLocations") locationsServer: EventLocationsServer) =
        GetWiFiListUseCase(locationsServer)

    /**
     * This module provides no Context, so it must come from the component's dependency.
     */
    @FragmentScope
    @Provides
    fun provideWiFiResourceManager(context: Context): WiFiResourceManager = AndroidWiFiResourceManager(context)
}
