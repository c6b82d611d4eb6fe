/*
 * Builds a GetEventVenueIdUseCase from an EventVenuesServer through
 * EventDetailsModule.provideGetEventVenueIdUseCase. The get method resolves the server and hands
 * it to the static provide method, which asks the module and rejects null. The EventVenuesServer
 * is the same type that the accreditation venue id factory consumes.
 */
package com.bradara.staff.feature.eventdetails.inject;

import com.bradara.staff.feature.eventdetails.data.api.EventVenuesServer;
import com.bradara.staff.feature.eventdetails.domain.GetEventVenueIdUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventDetailsModule_ProvideGetEventVenueIdUseCaseFactory implements Factory<GetEventVenueIdUseCase> {
  private final EventDetailsModule module;

  private final Provider<EventVenuesServer> serverProvider;

  public EventDetailsModule_ProvideGetEventVenueIdUseCaseFactory(EventDetailsModule module,
      Provider<EventVenuesServer> serverProvider) {
    this.module = module;
    this.serverProvider = serverProvider;
  }

  @Override
  public GetEventVenueIdUseCase get() {
    // The server provider is read again on every get, and the module is asked again.
    return provideGetEventVenueIdUseCase(module, serverProvider.get());
  }

  public static EventDetailsModule_ProvideGetEventVenueIdUseCaseFactory create(
      EventDetailsModule module, Provider<EventVenuesServer> serverProvider) {
    return new EventDetailsModule_ProvideGetEventVenueIdUseCaseFactory(module, serverProvider);
  }

  public static GetEventVenueIdUseCase provideGetEventVenueIdUseCase(EventDetailsModule instance,
      EventVenuesServer server) {
    // If the module returns null, this throws a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(instance.provideGetEventVenueIdUseCase(server), "Cannot return null from a non-@Nullable @Provides method");
  }
}
