/*
 * Supplies the events screen's use cases, preferences helper and resource manager. The servers and
 * Context come from the component's dependency graph, not from this module.
 */
package com.bradara.staff.feature.events.inject

import android.content.Context
import com.google.gson.Gson
import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.events.data.api.EventsServer
import com.bradara.staff.feature.events.domain.usecase.GetEventsUseCase
import com.bradara.staff.feature.events.mvp.presenter.AndroidEventsResourceManager
import com.bradara.staff.feature.events.mvp.presenter.EventsResourceManager
import com.bradara.staff.feature.theme.data.api.ThemesServer
import com.bradara.staff.feature.theme.domain.usecase.GetThemesUseCase
import com.bradara.staff.misc.PreferencesHelper
import dagger.Module
import dagger.Provides

@Module
class EventsModule {
    /**
     * Every provider here is FragmentScope, so each EventsComponent hands out one shared instance
     * of each.
     */
    @FragmentScope
    @Provides
    fun provideGetEventsUseCase(server: EventsServer) = GetEventsUseCase(server)

    @FragmentScope
    @Provides
    fun provideGetThemeUseCase(server: ThemesServer) = GetThemesUseCase(server)

    @FragmentScope
    @Provides
    fun providePrefsHelper(context: Context) = PreferencesHelper(context, Gson())

    @FragmentScope
    @Provides
    fun provideEventsResourceManager(context: Context) : EventsResourceManager =
            AndroidEventsResourceManager(context)
}
