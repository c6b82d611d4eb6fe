/*
 * Supplies the presenter's resource manager as an Android-backed implementation. FragmentScope
 * keeps one instance per component. The Context parameter is not provided here, so it must be
 * exposed by the EventDetailsComponent dependency.
 */
package com.bradara.staff.feature.openinghoursdetails.inject

import android.content.Context
import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.openinghoursdetails.mvp.presenter.AndroidOpeningHoursDetailsResourceManager
import com.bradara.staff.feature.openinghoursdetails.mvp.presenter.OpeningHoursDetailsResourceManager
import dagger.Module
import dagger.Provides

@Module
class OpeningHoursDetailsModule {

    @FragmentScope
    @Provides
    fun provideOpeningHoursDetailsResourceManager(context: Context): OpeningHoursDetailsResourceManager {
        return AndroidOpeningHoursDetailsResourceManager(context)
    }
}
