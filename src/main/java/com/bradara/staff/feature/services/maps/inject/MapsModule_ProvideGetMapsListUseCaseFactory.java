/*
 * Factory that turns a MapsModule and an EventLocationsServer provider into a GetMapListUseCase
 * and rejects a null result from the module. It does not cache: each get() pulls a server and
 * calls the module again. Sharing depends on the caller wrapping it, as DaggerMapsComponent does
 * with DoubleCheck.
 */
package com.bradara.staff.feature.services.maps.inject;

import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer;
import com.bradara.staff.feature.services.maps.domain.usecase.GetMapListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapsModule_ProvideGetMapsListUseCaseFactory implements Factory<GetMapListUseCase> {
  private final MapsModule module;

  private final Provider<EventLocationsServer> locationsServerProvider;

  public MapsModule_ProvideGetMapsListUseCaseFactory(MapsModule module,
      Provider<EventLocationsServer> locationsServerProvider) {
    this.module = module;
    this.locationsServerProvider = locationsServerProvider;
  }

  @Override
  public GetMapListUseCase get() {
    return provideGetMapsListUseCase(module, locationsServerProvider.get());
  }

  public static MapsModule_ProvideGetMapsListUseCaseFactory create(MapsModule module,
      Provider<EventLocationsServer> locationsServerProvider) {
    return new MapsModule_ProvideGetMapsListUseCaseFactory(module, locationsServerProvider);
  }

  /**
   * Static form that can be called without a Provider. It throws NullPointerException with the
   * message below if the module returns null.
   */
  public static GetMapListUseCase provideGetMapsListUseCase(MapsModule instance,
      EventLocationsServer eventLocationsServer) {
    return Preconditions.checkNotNull(instance.provideGetMapsListUseCase(eventLocationsServer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
