/*
 * Supplies the radio channel screen's objects at fragment scope, so one component instance shares
 * a single server, use case and resource manager. The server is built from a named base URL, an
 * OkHttpClient and a named event id, and the use case wraps that server.
 */
package com.bradara.staff.feature.services.radios.inject

import android.content.Context
import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.services.radios.data.api.RadioChannelsServer
import com.bradara.staff.feature.services.radios.domain.usecase.GetRadioChannelsUseCase
import com.bradara.staff.feature.services.radios.mvp.presenter.AndroidRadioChannelsResourceManager
import com.bradara.staff.feature.services.radios.mvp.presenter.RadioChannelsResourceManager
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient

@Module
class RadioChannelsModule {

    @FragmentScope
    @Provides
    fun provideRadioChannelsServer(
        @Named("uefaBaseUrl") baseUrl: String,
        client: OkHttpClient,
        @Named("eventId") eventId: Long
    ): RadioChannelsServer {
        // None of these inputs, nor the Context below, is provided in this module, so the graph
        // must take them from the component's dependency.
        return RadioChannelsServer(baseUrl, client, eventId)
    }

    @FragmentScope
    @Provides
    fun provideGetRadioChannelsUseCase(server: RadioChannelsServer): GetRadioChannelsUseCase {
        return GetRadioChannelsUseCase(server)
    }

    @FragmentScope
    @Provides
    fun provideRadioChannelsResourceManager(context: Context): RadioChannelsResourceManager {
        return AndroidRadioChannelsResourceManager(context)
    }

}
