/*
 * Supplies the fragment-scoped objects behind the accommodation timeline: a server built from a
 * named base URL, an OkHttp client and a named event id, a use case wrapping that server, and an
 * Android resource manager. The base URL, client, event id and Context are not provided here. With
 * this module plus only the event-details dependency, they must come from that component. Within
 * one fragment scope each object is created once and reused.
 */
package com.bradara.staff.feature.accommodationtimeline.inject

import android.content.Context

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.accommodationtimeline.data.api.AccommodationTimelineServer
import com.bradara.staff.feature.accommodationtimeline.domain.usecase.GetAccommodationTimelineItemsUseCase
import com.bradara.staff.feature.accommodationtimeline.mvp.presenter.AccommodationTimelineResourceManager
import com.bradara.staff.feature.accommodationtimeline.mvp.presenter.AndroidAccommodationTimelineResourceManager

import dagger.Module
import dagger.Provides

import javax.inject.Named

import okhttp3.OkHttpClient

@Module
class AccommodationTimelineModule {

    /**
     * The qualifier strings must match the names under which these values are exposed, or the
     * Dagger graph fails to build.
     */
    @Provides
    @FragmentScope
    fun provideTimelineServer(
            @Named("uefaBaseUrl") baseUrl: String,
            client: OkHttpClient,
            @Named("eventId") eventId: Long
    ) : AccommodationTimelineServer = AccommodationTimelineServer(baseUrl, client, eventId)

    @Provides
    @FragmentScope
    fun provideGetAccommodationTimelineItemsUseCase(
            server: AccommodationTimelineServer
    ) = GetAccommodationTimelineItemsUseCase(server)

    @Provides
    @FragmentScope
    fun provideAccommodationTimelineManager(context: Context): AccommodationTimelineResourceManager =
            AndroidAccommodationTimelineResourceManager(context)

}
