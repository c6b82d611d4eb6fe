/*
 * Builds a GetUniformVenueIdUseCase from an EventVenuesServer through
 * EventDetailsModule.provideGetUniformVenueIdUseCase. The get method resolves the server provider
 * and passes the server to the static provide method, which asks the module and rejects a null
 * result. It consumes the same server type as the event and accreditation venue id factories.
 */
package com.bradara.staff.feature.eventdetails.inject;

import com.bradara.staff.feature.eventdetails.data.api.EventVenuesServer;
import com.bradara.staff.feature.eventdetails.domain.GetUniformVenueIdUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventDetailsModule_ProvideGetUniformVenueIdUseCaseFactory implements Factory<GetUniformVenueIdUseCase> {
  private final EventDetailsModule module;

  private final Provider<EventVenuesServer> serverProvider;

  public EventDetailsModule_ProvideGetUniformVenueIdUseCaseFactory(EventDetailsModule module,
      Provider<EventVenuesServer> serverProvider) {
    this.module = module;
    this.serverProvider = serverProvider;
  }

  @Override
  public GetUniformVenueIdUseCase get() {
    // Every get reads the server provider again and asks the module again, so no use case is kept
    // between calls.
    return provideGetUniformVenueIdUseCase(module, serverProvider.get());
  }

  public static EventDetailsModule_ProvideGetUniformVenueIdUseCaseFactory create(
      EventDetailsModule module, Provider<EventVenuesServer> serverProvider) {
    return new EventDetailsModule_ProvideGetUniformVenueIdUseCaseFactory(module, serverProvider);
  }

  public static GetUniformVenueIdUseCase provideGetUniformVenueIdUseCase(EventDetailsModule instance,
      EventVenuesServer server) {
    // A null use case from the module throws a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(instance.provideGetUniformVenueIdUseCase(server), "Cannot return null from a non-@Nullable @Provides method");
  }
}
