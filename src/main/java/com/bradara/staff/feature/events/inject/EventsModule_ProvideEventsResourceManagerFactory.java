/*
 * Produces an EventsResourceManager by handing the EventsModule a Context taken from the supplied
 * provider. The Context is resolved when get() runs, not when the factory is built. Each get()
 * calls the module again, so any sharing must come from a caller such as the component's
 * DoubleCheck wrapper.
 */
package com.bradara.staff.feature.events.inject;

import android.content.Context;

import com.bradara.staff.feature.events.mvp.presenter.EventsResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideEventsResourceManagerFactory implements Factory<EventsResourceManager> {
  private final EventsModule module;

  private final Provider<Context> contextProvider;

  public EventsModule_ProvideEventsResourceManagerFactory(EventsModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventsResourceManager get() {
    // Resolving the context here keeps construction free of any home-component lookup.
    return provideEventsResourceManager(module, contextProvider.get());
  }

  public static EventsModule_ProvideEventsResourceManagerFactory create(EventsModule module, Provider<Context> contextProvider) {
    return new EventsModule_ProvideEventsResourceManagerFactory(module, contextProvider);
  }

  /**
   * A static entry point that needs no factory instance. A null from the module throws
   * NullPointerException with this message.
   */
  public static EventsResourceManager provideEventsResourceManager(EventsModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideEventsResourceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
