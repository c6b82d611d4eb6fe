/*
 * Supplies a GetVenuesCountForEventUseCase by taking a VenuesForEventServer from its provider,
 * handing it to the module's provideGetVenuesCountForEventUseCase and rejecting a null result.
 * Instances come from create or the constructor, and get does the work on every call.
 */
package com.bradara.staff.common.inject;

import com.bradara.staff.feature.eventdetails.data.api.VenuesForEventServer;
import com.bradara.staff.feature.services.venues.domain.usecase.GetVenuesCountForEventUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGetVenuesCountForEventUseCaseFactory implements Factory<GetVenuesCountForEventUseCase> {
  private final AppModule module;

  private final Provider<VenuesForEventServer> venuesForEventServerProvider;

  public AppModule_ProvideGetVenuesCountForEventUseCaseFactory(AppModule module,
      Provider<VenuesForEventServer> venuesForEventServerProvider) {
    this.module = module;
    this.venuesForEventServerProvider = venuesForEventServerProvider;
  }

  @Override
  public GetVenuesCountForEventUseCase get() {
    // The server is pulled from its provider on each call, so whether instances are shared depends
    // on that provider's binding, not on this class.
    return provideGetVenuesCountForEventUseCase(module, venuesForEventServerProvider.get());
  }

  public static AppModule_ProvideGetVenuesCountForEventUseCaseFactory create(AppModule module,
      Provider<VenuesForEventServer> venuesForEventServerProvider) {
    return new AppModule_ProvideGetVenuesCountForEventUseCaseFactory(module, venuesForEventServerProvider);
  }

  public static GetVenuesCountForEventUseCase provideGetVenuesCountForEventUseCase(
      AppModule module, VenuesForEventServer venuesForEventServer) {
    // Dagger's Preconditions.checkNotNull returns the value unchanged, or throws
    // NullPointerException with this message if it is null.
    return Preconditions.checkNotNull(module.provideGetVenuesCountForEventUseCase(venuesForEventServer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
