/*
 * Supplies the accreditation use case and resource manager to AccreditationComponent.
 * EventDetailsServer and Context are not provided here, so they must come from the
 * EventDetailsComponent dependency.
 */
package com.bradara.staff.feature.services.accreditation.inject

import android.content.Context
import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.eventdetails.data.api.EventDetailsServer
import com.bradara.staff.feature.services.accreditation.domain.GetAccreditationListUseCase
import com.bradara.staff.feature.services.accreditation.mvp.presenter.AccreditationResourceManager
import com.bradara.staff.feature.services.accreditation.mvp.presenter.AndroidAccreditationResourceManager
import dagger.Module
import dagger.Provides

@Module
class AccreditationModule {

    /**
     * Scoped, so one use case instance is shared for each component instance.
     */
    @FragmentScope
    @Provides
    fun provideGetAccreditationListUseCase(eventDetailsServer: EventDetailsServer): GetAccreditationListUseCase {
        return GetAccreditationListUseCase(eventDetailsServer)
    }

    @FragmentScope
    @Provides
    fun provideAccreditationResourceManager(context: Context): AccreditationResourceManager {
        return AndroidAccreditationResourceManager(context)
    }
}
