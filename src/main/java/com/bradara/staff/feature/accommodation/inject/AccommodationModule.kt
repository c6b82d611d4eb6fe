/*
 * Dagger module binding AccommodationResourceManager to its Android implementation, one instance
 * per fragment scope.
 */
package com.bradara.staff.feature.accommodation.inject

import android.content.Context

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.accommodation.mvp.presenter.AccommodationResourceManager
import com.bradara.staff.feature.accommodation.mvp.presenter.AndroidAccommodationResourceManager

import dagger.Module
import dagger.Provides

@Module
class AccommodationModule {

    @FragmentScope
    @Provides
    fun provideAccommodationResourceManager(context: Context): AccommodationResourceManager {
        return AndroidAccommodationResourceManager(context)
    }
}
