/*
 * Dagger module that wires the activity plan feature's HTTP servers, use cases and resource
 * manager, each at fragment scope so one instance is shared within an ActivityPlanComponent.
 * Servers are built from named base URLs and the shared OkHttpClient. Use cases receive those
 * servers, and GetActivityPlanUseCase combines the deprecated and preferred plan sources with the
 * project use cases. This module does not provide the project and venue-id use cases, so the
 * component graph must supply them.
 */
package com.bradara.staff.feature.activityplan.inject

import android.content.Context

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.activityplan.data.api.ActivityPlanPreferredServer
import com.bradara.staff.feature.activityplan.data.api.ActivityPlanServer
import com.bradara.staff.feature.activityplan.domain.usecase.GetAccreditationLocationUseCase
import com.bradara.staff.feature.activityplan.domain.usecase.GetActivityPlanDeprecatedUseCase
import com.bradara.staff.feature.activityplan.domain.usecase.GetActivityPlanPreferredUseCase
import com.bradara.staff.feature.activityplan.domain.usecase.GetActivityPlanUseCase
import com.bradara.staff.feature.activityplan.domain.usecase.GetUniformLocationUseCase
import com.bradara.staff.feature.activityplan.resourcemanager.ActivityPlanResourceManager
import com.bradara.staff.feature.activityplan.resourcemanager.AndroidActivityPlanResourceManager
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer
import com.bradara.staff.feature.eventdetails.domain.GetAccreditationVenueIdUseCase
import com.bradara.staff.feature.eventdetails.domain.GetUniformVenueIdUseCase
import com.bradara.staff.feature.services.interests.api.InterestsServer
import com.bradara.staff.feature.services.interests.domain.usecase.GetAllProjectsUseCase
import com.bradara.staff.feature.services.interests.domain.usecase.GetAssignedProjectsUseCase
import com.bradara.staff.feature.services.interests.domain.usecase.GetInterestsIdsUseCase

import dagger.Module
import dagger.Provides

import javax.inject.Named

import okhttp3.OkHttpClient

@Module
internal class ActivityPlanModule {
    /**
     * The event id bound under "eventId" is fixed into the server when it is built, so one
     * instance serves a single event for the scope's lifetime.
     */
    @FragmentScope
    @Provides
    fun provideActivityPlanServer(
        @Named("uefaBaseUrl") baseUrl: String,
        client: OkHttpClient,
        @Named("eventId") eventId: Long
    ): ActivityPlanServer {
        return ActivityPlanServer(baseUrl, client, eventId)
    }

    /**
     * This server uses its own named base URL and, unlike ActivityPlanServer, takes no event id.
     */
    @FragmentScope
    @Provides
    fun provideActivityPlanPreferredServer(
        @Named("uefaActivityPlanPreferredBaseUrl") baseUrl: String,
        client: OkHttpClient
    ): ActivityPlanPreferredServer {
        return ActivityPlanPreferredServer(baseUrl, client)
    }

    /**
     * This provider reuses the same base URL binding as ActivityPlanServer.
     */
    @FragmentScope
    @Provides
    fun provideInterestsServer(@Named("uefaBaseUrl") baseUrl: String, client: OkHttpClient): InterestsServer {
        return InterestsServer(baseUrl, client)
    }

    /**
     * Dagger resolves this provider by its return type, GetActivityPlanDeprecatedUseCase, so the
     * method name plays no part in which object is injected.
     */
    @FragmentScope
    @Provides
    fun provideGetTimelineItemsUseCase(server: ActivityPlanServer): GetActivityPlanDeprecatedUseCase {
        return GetActivityPlanDeprecatedUseCase(server)
    }

    /**
     * Despite the fallback name, this builds the preferred use case on top of
     * ActivityPlanPreferredServer.
     */
    @FragmentScope
    @Provides
    fun provideGetTimelineItemsFallbackUseCase(server: ActivityPlanPreferredServer): GetActivityPlanPreferredUseCase {
        return GetActivityPlanPreferredUseCase(server)
    }

    @FragmentScope
    @Provides
    fun provideGetInterestsIdsUseCase(server: InterestsServer): GetInterestsIdsUseCase {
        return GetInterestsIdsUseCase(server)
    }

    /**
     * Arguments are passed by position, so their order must follow the GetActivityPlanUseCase
     * constructor: the deprecated use case first, then the preferred one, which arrives here as
     * fallbackUseCase.
     */
    @FragmentScope
    @Provides
    fun provideGetPreferredTimelineItemsUseCase(
        useCase: GetActivityPlanDeprecatedUseCase,
        fallbackUseCase: GetActivityPlanPreferredUseCase,
        getAssignedProjectsUseCase: GetAssignedProjectsUseCase,
        getAllProjectsUseCase: GetAllProjectsUseCase
    ): GetActivityPlanUseCase {
        return GetActivityPlanUseCase(useCase, fallbackUseCase, getAssignedProjectsUseCase, getAllProjectsUseCase)
    }

    @FragmentScope
    @Provides
    fun provideGetAccreditationLocationUseCase(
        context: Context,
        getAccreditationVenueIdUseCase: GetAccreditationVenueIdUseCase,
        @Named("accreditationLocations") server: EventLocationsServer
    ): GetAccreditationLocationUseCase {
        return GetAccreditationLocationUseCase(context, getAccreditationVenueIdUseCase, server)
    }

    /**
     * This provider has the same shape as the accreditation one, but it pairs the uniform venue-id
     * use case with the "uniformLocations" server.
     */
    @FragmentScope
    @Provides
    fun provideGetUniformLocationUseCase(
        context: Context,
        getUniformVenueIdUseCase: GetUniformVenueIdUseCase,
        @Named("uniformLocations") server: EventLocationsServer
    ): GetUniformLocationUseCase {
        return GetUniformLocationUseCase(context, getUniformVenueIdUseCase, server)
    }

    /**
     * Callers depend only on the ActivityPlanResourceManager interface, which is bound here to the
     * Context-backed Android implementation.
     */
    @FragmentScope
    @Provides
    fun provideActivityPlanResourceManager(context: Context): ActivityPlanResourceManager {
        return AndroidActivityPlanResourceManager(context)
    }
}
