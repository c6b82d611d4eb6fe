/*
 * Supplies the fragment-scoped objects for the useful-links screen: servers built from the named
 * base URL, the OkHttpClient and the event id, the use cases wrapping them, and an Android
 * resource manager. With @FragmentScope, each is created once per component instance and shared by
 * everything that component injects.
 */
package com.bradara.staff.feature.services.usefullinks.inject

import android.content.Context
import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.services.usefullinks.data.api.UsefulLinksServer
import com.bradara.staff.feature.services.usefullinks.domain.usecase.GetUsefulLinksListUseCase
import com.bradara.staff.feature.services.usefullinks.mvp.presenter.AndroidUsefulLinksResourceManager
import com.bradara.staff.feature.services.usefullinks.mvp.presenter.UsefulLinksResourceManager
import com.bradara.staff.feature.services.usefullinks.serviceSummary.data.api.ServiceSummaryServer
import com.bradara.staff.feature.services.usefullinks.serviceSummary.domain.usecase.GetServiceSummaryUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient

@Module
class UsefulLinksModule {

    /**
     * The event id is fixed inside the server here, so showing another event needs a new component
     * instance rather than reuse of this one.
     */
    @FragmentScope
    @Provides
    fun provideUsefulLinksServer(
            @Named("uefaBaseUrl")
            baseUrl: String,
            client: OkHttpClient,
            @Named("eventId")
            eventId: Long
    ): UsefulLinksServer = UsefulLinksServer(baseUrl, client, eventId)

    /**
     * Receives the scoped server above, so the use case and any other consumer share one server
     * instance.
     */
    @FragmentScope
    @Provides
    fun provideGetUsefulLinksListUseCase(server: UsefulLinksServer) = GetUsefulLinksListUseCase(server)

    // Resource Manager
    @FragmentScope
    @Provides
    fun provideUsefulLinksResourceManager(context: Context): UsefulLinksResourceManager =
            AndroidUsefulLinksResourceManager(context)


    /**
     * Built from the same base URL, client and event id as the links server, so both always target
     * the same event.
     */
    @FragmentScope
    @Provides
    fun provideServiceSummaryServer(
        @Named("uefaBaseUrl")
        baseUrl: String,
        client: OkHttpClient,
        @Named("eventId")
        eventId: Long
    ): ServiceSummaryServer = ServiceSummaryServer(baseUrl, client, eventId)

    @FragmentScope
    @Provides
    fun provideServiceSummaryUseCase(server: ServiceSummaryServer): GetServiceSummaryUseCase = GetServiceSummaryUseCase(server)
}
