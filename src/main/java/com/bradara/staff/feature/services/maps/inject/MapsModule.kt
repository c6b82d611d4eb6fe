/*
 * Dagger module giving the maps screen one use case and one resource manager per fragment scope.
 * The use case receives the locations server bound under the name uefaLocations, and the resource
 * manager wraps the injected Android context.
 */
package com.bradara.staff.feature.services.maps.inject

import android.content.Context
import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer
import com.bradara.staff.feature.services.maps.domain.usecase.GetMapListUseCase
import com.bradara.staff.feature.services.maps.mvp.presenter.AndroidMapsResourceManager
import com.bradara.staff.feature.services.maps.mvp.presenter.MapsResourceManager
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class MapsModule {

    @FragmentScope
    @Provides
    fun provideGetMapsListUseCase(
            @Named("uefaLocations") locationsServer: EventLocationsServer)
            : GetMapListUseCase = GetMapListUseCase(locationsServer)


    @FragmentScope
    @Provides
    fun provideMapsResourceManager(context: Context): MapsResourceManager {
        return AndroidMapsResourceManager(context)
    }
}
