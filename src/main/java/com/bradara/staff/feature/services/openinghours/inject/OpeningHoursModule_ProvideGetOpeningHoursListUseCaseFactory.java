/*
 * Factory that produces a GetOpeningHoursListUseCase by handing an EventLocationsServer from its
 * provider to OpeningHoursModule.provideGetOpeningHoursListUseCase. It keeps no instance: each
 * get() fetches the server and calls the module again. DaggerOpeningHoursComponent wraps it in
 * DoubleCheck to get one use case per component.
 */
package com.bradara.staff.feature.services.openinghours.inject;

import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer;
import com.bradara.staff.feature.services.openinghours.domain.usecase.GetOpeningHoursListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OpeningHoursModule_ProvideGetOpeningHoursListUseCaseFactory implements Factory<GetOpeningHoursListUseCase> {
  private final OpeningHoursModule module;

  private final Provider<EventLocationsServer> locationsServerProvider;

  public OpeningHoursModule_ProvideGetOpeningHoursListUseCaseFactory(OpeningHoursModule module,
      Provider<EventLocationsServer> locationsServerProvider) {
    this.module = module;
    this.locationsServerProvider = locationsServerProvider;
  }

  @Override
  public GetOpeningHoursListUseCase get() {
    return provideGetOpeningHoursListUseCase(module, locationsServerProvider.get());
  }

  public static OpeningHoursModule_ProvideGetOpeningHoursListUseCaseFactory create(
      OpeningHoursModule module, Provider<EventLocationsServer> locationsServerProvider) {
    return new OpeningHoursModule_ProvideGetOpeningHoursListUseCaseFactory(module, locationsServerProvider);
  }

  /**
   * Static entry point for callers that already hold a server. A null from the module throws
   * NullPointerException with this message.
   */
  public static GetOpeningHoursListUseCase provideGetOpeningHoursListUseCase(
      OpeningHoursModule instance, EventLocationsServer eventLocationsServer) {
    return Preconditions.checkNotNull(instance.provideGetOpeningHoursListUseCase(eventLocationsServer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
