/*
 * Supplies the event details graph with per-event values captured at construction: the event id, a
 * name for analytics, the theme and three module ids. It combines the id and the parent's base
 * URLs into network servers, building one venues server and one locations server per module id,
 * told apart by @Named qualifiers. Use cases are built on those servers, so each qualifier on a
 * server provider must match the one on the use case that consumes it. Every provider is
 * @ViewScope, giving one instance per component.
 */
package com.bradara.staff.feature.eventdetails.inject

import android.app.Activity
import android.content.Context

import com.bradara.staff.common.inject.ViewScope
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.eventdetails.data.api.EventDetailsServer
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer
import com.bradara.staff.feature.eventdetails.data.api.EventVenuesServer
import com.bradara.staff.feature.eventdetails.domain.GetAccreditationVenueIdUseCase
import com.bradara.staff.feature.eventdetails.domain.GetEventDetailsUseCase
import com.bradara.staff.feature.eventdetails.domain.GetEventVenueIdUseCase
import com.bradara.staff.feature.eventdetails.domain.GetUniformVenueIdUseCase
import com.bradara.staff.feature.eventdetails.mvp.presenter.AndroidEventDetailsResourceManager
import com.bradara.staff.feature.eventdetails.mvp.presenter.EventDetailsResourceManager
import com.bradara.staff.feature.services.interests.api.InterestsActivityPlanServer
import com.bradara.staff.feature.services.interests.api.InterestsServer
import com.bradara.staff.feature.services.interests.domain.usecase.GetAllProjectsUseCase
import com.bradara.staff.feature.services.interests.domain.usecase.GetAssignedProjectsUseCase
import com.bradara.staff.feature.services.interests.domain.usecase.GetInterestsIdsUseCase
import com.bradara.staff.misc.PreferencesHelper
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan
import com.bradara.staff.standardtaggingplan.factory.TaggingPlanFactory

import dagger.Module
import dagger.Provides

import javax.inject.Named

import okhttp3.OkHttpClient

/**
 * The activity is kept to build the tagging plan. The other arguments are plain values fixed for
 * the component's lifetime, so a different event needs a new module and component.
 */
@Module
class EventDetailsModule(private val activity: Activity,
                         private val eventId: Long,
                         private val eventName: String,
                         private val eventShortName: String?,
                         private val theme: Theme,
                         private val uefaModuleId: Int,
                         private val accreditationModuleId: Int,
                         private val uniformModuleId: Int) {

    @ViewScope
    @Provides
    @Named("eventId")
    fun provideEventId(): Long = eventId

    /**
     * Falls back to the full name only when the short name is null; for example, a null short name
     * with the name "Final" gives "Final".
     */
    @ViewScope
    @Provides
    @Named("eventAnalyticsName")
    fun provideEventAnalyticsName(): String = eventShortName ?: eventName

    @ViewScope
    @Provides
    fun provideTheme(): Theme = theme

    /**
     * Receives the module's event id, which ties the details server to the event this component
     * was built for.
     */
    @ViewScope
    @Provides
    fun provideEventDetailsServer(@Named("uefaBaseUrl") baseUrl: String,
                                  client: OkHttpClient): EventDetailsServer =
            EventDetailsServer(baseUrl, client, eventId)

    @ViewScope
    @Provides
    @Named("uefaVenues")
    fun provideEventVenuesServer(@Named("uefaBaseUrl") baseUrl: String,
                                  client: OkHttpClient): EventVenuesServer =
            EventVenuesServer(baseUrl, client, eventId, uefaModuleId)

    @ViewScope
    @Provides
    @Named("accreditationVenues")
    fun provideAccreditationVenuesServer(@Named("uefaBaseUrl") baseUrl: String,
                                 client: OkHttpClient): EventVenuesServer =
            EventVenuesServer(baseUrl, client, eventId, accreditationModuleId)

    @ViewScope
    @Provides
    @Named("uniformVenues")
    fun provideUniformVenuesServer(@Named("uefaBaseUrl") baseUrl: String,
                                 client: OkHttpClient): EventVenuesServer =
            EventVenuesServer(baseUrl, client, eventId, uniformModuleId)

    /**
     * Follows the same pattern as the venues servers, for EventLocationsServer; these three are
     * exposed on the component under the same qualifiers.
     */
    @ViewScope
    @Provides
    @Named("uefaLocations")
    fun provideEventLocationsServer(@Named("uefaBaseUrl") baseUrl: String,
                                    client: OkHttpClient): EventLocationsServer =
            EventLocationsServer(baseUrl, client, eventId, uefaModuleId)

    @ViewScope
    @Provides
    @Named("accreditationLocations")
    fun provideAccreditationLocationsServer(@Named("uefaBaseUrl") baseUrl: String,
                                    client: OkHttpClient): EventLocationsServer =
            EventLocationsServer(baseUrl, client, eventId, accreditationModuleId)

    @ViewScope
    @Provides
    @Named("uniformLocations")
    fun provideUniformLocationsServer(@Named("uefaBaseUrl") baseUrl: String,
                                    client: OkHttpClient): EventLocationsServer =
            EventLocationsServer(baseUrl, client, eventId, uniformModuleId)

    /**
     * Binds the resource manager interface to its Android implementation, backed by the Context
     * from AppComponent.
     */
    @ViewScope
    @Provides
    fun provideEventDetailsResourceManager(context: Context): EventDetailsResourceManager =
            AndroidEventDetailsResourceManager(context)

    /**
     * The return type is inferred from the constructor call, so Dagger binds the concrete use case
     * class. It is not exposed on the component, but it can still be injected into the presenter
     * or the activity.
     */
    @ViewScope
    @Provides
    fun provideGetEventDetailsUseCase(server: EventDetailsServer) = GetEventDetailsUseCase(server)

    /**
     * Each venue-id use case must receive the venues server with the matching qualifier; swapping
     * the names would make it query the wrong module id.
     */
    @ViewScope
    @Provides
    fun provideGetEventVenueIdUseCase(@Named("uefaVenues") server: EventVenuesServer) = GetEventVenueIdUseCase(server)

    @ViewScope
    @Provides
    fun provideGetAccreditationVenueIdUseCase(@Named("accreditationVenues") server: EventVenuesServer) = GetAccreditationVenueIdUseCase(server)

    @ViewScope
    @Provides
    fun provideGetUniformVenueIdUseCase(@Named("uniformVenues") server: EventVenuesServer) = GetUniformVenueIdUseCase(server)

    /**
     * Needs the activity held by the module, which is why the module keeps the activity as a
     * field.
     */
    @ViewScope
    @Provides
    fun provideStandardTaggingPlan(taggingPlanFactory: TaggingPlanFactory): StandardTaggingPlan =
            taggingPlanFactory.create(activity)

    /**
     * Uses the same base URL as the event servers but takes neither the event id nor a module id.
     */
    @ViewScope
    @Provides
    fun provideInterestsServer(@Named("uefaBaseUrl") baseUrl: String,
                               client: OkHttpClient): InterestsServer =
            InterestsServer(baseUrl, client)

    @ViewScope
    @Provides
    fun provideInterestsActivityPlanServer(@Named("uefaActivityPlanPreferredBaseUrl") baseUrl: String,
                               client: OkHttpClient, @Named("eventId") eventId: Long): InterestsActivityPlanServer =
            InterestsActivityPlanServer(baseUrl, client, eventId)

    @ViewScope
    @Provides
    fun provideGetAllProjectsUseCase(server: InterestsActivityPlanServer) = GetAllProjectsUseCase(server)

    @ViewScope
    @Provides
    fun provideGetInterestsIdsUseCase(server: InterestsServer) = GetInterestsIdsUseCase(server)

    /**
     * Receives the same scoped InterestsServer instance that GetInterestsIdsUseCase was built
     * with, together with the event id.
     */
    @ViewScope
    @Provides
    fun provideGetAssignedProjectsUseCase(server: InterestsServer,
                                          getInterestsIdsUseCase: GetInterestsIdsUseCase,
                                          @Named("eventId") eventId: Long,
                                          preferencesHelper: PreferencesHelper) =
            GetAssignedProjectsUseCase(server, getInterestsIdsUseCase, eventId, preferencesHelper)


}
