/*
 * Produces a GetEventsUseCase by passing an EventsServer from the given provider to the
 * EventsModule. The server is fetched only when get() runs, and every call invokes the module
 * again, so each call can yield a fresh use case unless the caller caches it. A null result from
 * the module is raised as a NullPointerException.
 */
package com.bradara.staff.feature.events.inject;

import com.bradara.staff.feature.events.data.api.EventsServer;
import com.bradara.staff.feature.events.domain.usecase.GetEventsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideGetEventsUseCaseFactory implements Factory<GetEventsUseCase> {
  private final EventsModule module;

  private final Provider<EventsServer> serverProvider;

  public EventsModule_ProvideGetEventsUseCaseFactory(EventsModule module, Provider<EventsServer> serverProvider) {  
    this.module = module;
    this.serverProvider = serverProvider;
  }

  @Override
  public GetEventsUseCase get() {
    // The server lookup happens per call, so a failing provider surfaces here rather than at
    // create().
    return provideGetEventsUseCase(module, serverProvider.get());
  }

  public static EventsModule_ProvideGetEventsUseCaseFactory create(EventsModule module, Provider<EventsServer> serverProvider) {
    return new EventsModule_ProvideGetEventsUseCaseFactory(module, serverProvider);
  }

  /**
   * Usable without a factory instance, with the same non-null rule as get().
   */
  public static GetEventsUseCase provideGetEventsUseCase(EventsModule instance, EventsServer server) {
    return Preconditions.checkNotNull(instance.provideGetEventsUseCase(server), "Cannot return null from a non-@Nullable @Provides method");
  }
}
