/*
 * Turns an AccommodationTimelineServer into a GetAccommodationTimelineItemsUseCase through
 * AccommodationTimelineModule. get() resolves the server first and passes it to the module's
 * method, so requesting a use case can trigger building the server. In the timeline component both
 * providers are cached, so the use case and the server it wraps are each built once per component.
 */
package com.bradara.staff.feature.accommodationtimeline.inject;

import com.bradara.staff.feature.accommodationtimeline.data.api.AccommodationTimelineServer;
import com.bradara.staff.feature.accommodationtimeline.domain.usecase.GetAccommodationTimelineItemsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccommodationTimelineModule_ProvideGetAccommodationTimelineItemsUseCaseFactory implements Factory<GetAccommodationTimelineItemsUseCase> {
  private final AccommodationTimelineModule module;

  private final Provider<AccommodationTimelineServer> serverProvider;

  public AccommodationTimelineModule_ProvideGetAccommodationTimelineItemsUseCaseFactory(
      AccommodationTimelineModule module, Provider<AccommodationTimelineServer> serverProvider) {
    this.module = module;
    this.serverProvider = serverProvider;
  }

  @Override
  public GetAccommodationTimelineItemsUseCase get() {
    // The server is resolved before the module is called, so an error while building the server is
    // thrown from this call.
    return provideGetAccommodationTimelineItemsUseCase(module, serverProvider.get());
  }

  public static AccommodationTimelineModule_ProvideGetAccommodationTimelineItemsUseCaseFactory create(
      AccommodationTimelineModule module, Provider<AccommodationTimelineServer> serverProvider) {
    return new AccommodationTimelineModule_ProvideGetAccommodationTimelineItemsUseCaseFactory(module, serverProvider);
  }

  public static GetAccommodationTimelineItemsUseCase provideGetAccommodationTimelineItemsUseCase(
      AccommodationTimelineModule instance, AccommodationTimelineServer server) {
    // A null result from the module is rejected with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideGetAccommodationTimelineItemsUseCase(server), "Cannot return null from a non-@Nullable @Provides method");
  }
}
