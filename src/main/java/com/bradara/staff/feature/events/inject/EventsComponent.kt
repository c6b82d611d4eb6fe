/*
 * Dagger component for the events screen, fragment-scoped, taking bindings from HomeComponent and
 * EventsModule. It injects the presenter, the model mapper and a PreferencesHelper, and re-exposes
 * the OkHttpClient and StandardTaggingPlan for components that depend on it.
 */
package com.bradara.staff.feature.events.inject

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.events.mvp.presenter.EventsModelMapper
import com.bradara.staff.feature.events.mvp.presenter.EventsPresenter
import com.bradara.staff.feature.home.inject.HomeComponent
import com.bradara.staff.misc.PreferencesHelper
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan
import dagger.Component
import okhttp3.OkHttpClient

@FragmentScope
@Component(dependencies = [HomeComponent::class], modules = [EventsModule::class])
interface EventsComponent {

    fun inject(presenter: EventsPresenter)

    fun inject(modelMapper: EventsModelMapper)

    fun inject(preferencesHelper: PreferencesHelper)

    fun okHttpClient(): OkHttpClient

    fun standardTaggingPlan(): StandardTaggingPlan
}
