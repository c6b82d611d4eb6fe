/*
 * Dagger bindings for the opening-hours feature, scoped to the fragment.
 */
package com.bradara.staff.feature.services.openinghours.inject

import android.content.Context
import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer
import com.bradara.staff.feature.services.openinghours.domain.usecase.GetOpeningHoursListUseCase
import com.bradara.staff.feature.services.openinghours.mvp.presenter.AndroidOpeningHoursResourceManager
import com.bradara.staff.feature.services.openinghours.mvp.presenter.OpeningHoursResourceManager
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class OpeningHoursModule {
    /**
     * Builds the use case with the locations server qualified as "uefaLocations". That binding
     * must be supplied by the parent component.
     */
    @FragmentScope
    @Provides
    fun provideGetOpeningHoursListUseCase(@Named("uefaLocations") locationsServer: EventLocationsServer): GetOpeningHoursListUseCase = GetOpeningHoursListUseCase(locationsServer)

    /**
     * Supplies the Android resource manager, built from the Context that the dependency graph
     * provides.
     */
    @FragmentScope
    @Provides
    fun provideOpeningHoursResourceManager(context: Context): OpeningHoursResourceManager = AndroidOpeningHoursResourceManager(context)
}
