/*
 * Builds an EventDetailsResourceManager from an Android Context through
 * EventDetailsModule.provideEventDetailsResourceManager. The get method resolves the Context
 * provider and calls the static provide method, which asks the module and rejects a null result.
 * The create method pairs the module with the Context provider.
 */
package com.bradara.staff.feature.eventdetails.inject;

import android.content.Context;

import com.bradara.staff.feature.eventdetails.mvp.presenter.EventDetailsResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventDetailsModule_ProvideEventDetailsResourceManagerFactory implements Factory<EventDetailsResourceManager> {
  private final EventDetailsModule module;

  private final Provider<Context> contextProvider;

  public EventDetailsModule_ProvideEventDetailsResourceManagerFactory(EventDetailsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventDetailsResourceManager get() {
    // The Context is fetched again from its provider on each call, so every get passes the module
    // whatever that provider returns at that moment.
    return provideEventDetailsResourceManager(module, contextProvider.get());
  }

  public static EventDetailsModule_ProvideEventDetailsResourceManagerFactory create(
      EventDetailsModule module, Provider<Context> contextProvider) {
    return new EventDetailsModule_ProvideEventDetailsResourceManagerFactory(module, contextProvider);
  }

  public static EventDetailsResourceManager provideEventDetailsResourceManager(
      EventDetailsModule instance, Context context) {
    // A null manager from the module throws a NullPointerException here and is never returned.
    return Preconditions.checkNotNull(instance.provideEventDetailsResourceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
