/*
 * Dagger module that supplies the activity details use case and resource manager, each cached once
 * per FragmentScope component instance.
 */
package com.bradara.staff.feature.activitydetails.inject

import android.content.Context

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.activitydetails.domain.usecase.GetActivityDetailsUseCase
import com.bradara.staff.feature.activitydetails.mvp.presenter.ActivityDetailsResourceManager
import com.bradara.staff.feature.activitydetails.mvp.presenter.AndroidActivityDetailsResourceManager
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class ActivityDetailsModule {

    @Provides
    @FragmentScope
    fun provideGetActivityDetailsUseCase(@Named("uefaLocations") server: EventLocationsServer): GetActivityDetailsUseCase {
        return GetActivityDetailsUseCase(server)
    }

    @Provides
    @FragmentScope
    fun provideActivityDetailsResourceManager(context: Context): ActivityDetailsResourceManager {
        return AndroidActivityDetailsResourceManager(context)
    }
}
