/*
 * Declares the Dagger graph for the event details screen, combining bindings from
 * EventDetailsModule with those exposed by AppComponent. Its provision methods hand selected
 * bindings to code holding the component, and the two inject methods fill @Inject members of the
 * presenter and the activity. Qualified bindings, such as the servers for each module id, the base
 * URLs, the event id and the analytics name, must be requested with the same @Named value they
 * were provided under.
 */
package com.bradara.staff.feature.eventdetails.inject

import android.content.Context

import com.bradara.staff.common.inject.AppComponent
import com.bradara.staff.common.inject.ViewScope
import com.bradara.staff.common.model.Theme
import com.bradara.staff.common.presenter.GlobalResourceManager
import com.bradara.staff.feature.eventdetails.data.api.EventDetailsServer
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer
import com.bradara.staff.feature.eventdetails.domain.GetAccreditationVenueIdUseCase
import com.bradara.staff.feature.eventdetails.domain.GetEventVenueIdUseCase
import com.bradara.staff.feature.eventdetails.domain.GetUniformVenueIdUseCase
import com.bradara.staff.feature.eventdetails.mvp.presenter.EventDetailsPresenter
import com.bradara.staff.feature.eventdetails.mvp.view.EventDetailsActivity
import com.bradara.staff.feature.events.data.api.EventsServer
import com.bradara.staff.feature.services.interests.domain.usecase.GetAllProjectsUseCase
import com.bradara.staff.feature.services.interests.domain.usecase.GetAssignedProjectsUseCase
import com.bradara.staff.feature.services.venues.domain.usecase.GetEventVenuesWithUserSelectionUseCase
import com.bradara.staff.feature.services.venues.domain.usecase.GetVenuesCountForEventUseCase
import com.bradara.staff.misc.PreferencesHelper
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan

import dagger.Component

import javax.inject.Named

import net.openid.appauth.AuthStateManager

import okhttp3.OkHttpClient

@Component(
        dependencies = [(AppComponent::class)],
        modules = [(EventDetailsModule::class)]
)
@ViewScope
interface EventDetailsComponent {

    fun context(): Context

    fun theme(): Theme

    fun okHttpClient(): OkHttpClient

    fun eventDetailsServer(): EventDetailsServer

    fun eventsServer(): EventsServer

    /**
     * The three EventLocationsServer bindings share one type and differ only in the module id they
     * were built with, so the qualifier decides which one is returned.
     */
    @Named("uefaLocations")
    fun eventLocationsServer(): EventLocationsServer

    @Named("accreditationLocations")
    fun accreditationLocationsServer(): EventLocationsServer

    @Named("uniformLocations")
    fun uniformLocationsServer(): EventLocationsServer

    fun globalResourceManager(): GlobalResourceManager

    fun getEventVenueIdUseCase(): GetEventVenueIdUseCase

    fun getAccreditationVenueIdUseCase(): GetAccreditationVenueIdUseCase

    fun getUniformVenueIdUseCase(): GetUniformVenueIdUseCase

    fun getMyVenuesListUseCase(): GetEventVenuesWithUserSelectionUseCase

    fun authStateManager(): AuthStateManager

    fun preferencesHelper(): PreferencesHelper

    @Named("eventAnalyticsName")
    fun eventAnalyticsName(): String

    fun standardTaggingPlan(): StandardTaggingPlan

    fun getAllProjectsUseCase(): GetAllProjectsUseCase

    fun getAssignedProjectsUseCase(): GetAssignedProjectsUseCase

    @Named("eventId")
    fun eventId(): Long

    fun getVenuesCountForEventUseCase(): GetVenuesCountForEventUseCase

    fun inject(presenter: EventDetailsPresenter)

    fun inject(activity: EventDetailsActivity)

    /**
     * These URLs are not provided by EventDetailsModule; they are passed through from
     * AppComponent, and the module's server providers take them as constructor arguments.
     */
    @Named("uefaBaseUrl")
    fun uefaBaseUrl(): String

    @Named("uefaVistaBaseUrl")
    fun uefaVistaBaseUrl(): String

    @Named("uefaActivityPlanPreferredBaseUrl")
    fun uefaActivityPlanPreferredBaseUrl(): String
}
