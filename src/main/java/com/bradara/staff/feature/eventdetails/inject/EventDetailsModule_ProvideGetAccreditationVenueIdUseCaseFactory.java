/*
 * Builds a GetAccreditationVenueIdUseCase from an EventVenuesServer by way of
 * EventDetailsModule.provideGetAccreditationVenueIdUseCase. The get method resolves the server
 * provider and passes the server to the static provide method, which asks the module and rejects
 * null. The server comes from whatever provider create was given.
 */
package com.bradara.staff.feature.eventdetails.inject;

import com.bradara.staff.feature.eventdetails.data.api.EventVenuesServer;
import com.bradara.staff.feature.eventdetails.domain.GetAccreditationVenueIdUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventDetailsModule_ProvideGetAccreditationVenueIdUseCaseFactory implements Factory<GetAccreditationVenueIdUseCase> {
  private final EventDetailsModule module;

  private final Provider<EventVenuesServer> serverProvider;

  public EventDetailsModule_ProvideGetAccreditationVenueIdUseCaseFactory(
      EventDetailsModule module, Provider<EventVenuesServer> serverProvider) {
    this.module = module;
    this.serverProvider = serverProvider;
  }

  @Override
  public GetAccreditationVenueIdUseCase get() {
    // The server provider is resolved on every get, before the module builds the use case.
    return provideGetAccreditationVenueIdUseCase(module, serverProvider.get());
  }

  public static EventDetailsModule_ProvideGetAccreditationVenueIdUseCaseFactory create(
      EventDetailsModule module, Provider<EventVenuesServer> serverProvider) {
    return new EventDetailsModule_ProvideGetAccreditationVenueIdUseCaseFactory(module, serverProvider);
  }

  public static GetAccreditationVenueIdUseCase provideGetAccreditationVenueIdUseCase(
      EventDetailsModule instance, EventVenuesServer server) {
    // A null use case from the module throws a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideGetAccreditationVenueIdUseCase(server), "Cannot return null from a non-@Nullable @Provides method");
  }
}
