/*
 * Builds a GetEventDetailsUseCase from an EventDetailsServer through
 * EventDetailsModule.provideGetEventDetailsUseCase. The get method resolves the server provider
 * and passes the server to the static provide method, which asks the module and refuses a null
 * result. Create stores the module and the provider.
 */
package com.bradara.staff.feature.eventdetails.inject;

import com.bradara.staff.feature.eventdetails.data.api.EventDetailsServer;
import com.bradara.staff.feature.eventdetails.domain.GetEventDetailsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventDetailsModule_ProvideGetEventDetailsUseCaseFactory implements Factory<GetEventDetailsUseCase> {
  private final EventDetailsModule module;

  private final Provider<EventDetailsServer> serverProvider;

  public EventDetailsModule_ProvideGetEventDetailsUseCaseFactory(EventDetailsModule module,
      Provider<EventDetailsServer> serverProvider) {
    this.module = module;
    this.serverProvider = serverProvider;
  }

  @Override
  public GetEventDetailsUseCase get() {
    // The server is resolved from its provider on every call, and the module builds a use case
    // each time.
    return provideGetEventDetailsUseCase(module, serverProvider.get());
  }

  public static EventDetailsModule_ProvideGetEventDetailsUseCaseFactory create(
      EventDetailsModule module, Provider<EventDetailsServer> serverProvider) {
    return new EventDetailsModule_ProvideGetEventDetailsUseCaseFactory(module, serverProvider);
  }

  public static GetEventDetailsUseCase provideGetEventDetailsUseCase(EventDetailsModule instance,
      EventDetailsServer server) {
    // A null result becomes a NullPointerException here instead of being passed on.
    return Preconditions.checkNotNull(instance.provideGetEventDetailsUseCase(server), "Cannot return null from a non-@Nullable @Provides method");
  }
}
