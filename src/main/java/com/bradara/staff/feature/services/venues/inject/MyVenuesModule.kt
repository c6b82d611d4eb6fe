/*
 * Binds MyVenuesResourceManager to the Android implementation, built from a Context that
 * EventDetailsComponent must expose, since nothing here provides one.
 */
package com.bradara.staff.feature.services.venues.inject

import android.content.Context
import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.services.venues.mvp.presenter.AndroidMyVenuesResourceManager
import com.bradara.staff.feature.services.venues.mvp.presenter.MyVenuesResourceManager
import dagger.Module
import dagger.Provides

/**
 * Modulo per la vista dei venue di tipo my
 */
@Module
class MyVenuesModule {

    /**
     * Fragment scoped, so each component reuses a single instance.
     */
    @FragmentScope
    @Provides
    fun provideMyVenuesResourceManager(context: Context): MyVenuesResourceManager =
        AndroidMyVenuesResourceManager(context)
}
