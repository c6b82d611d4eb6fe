/*
 * Builds a GetWiFiListUseCase by resolving an EventLocationsServer from its provider and passing
 * it to WiFiModule.provideGetWiFiListUseCase. Callers create it through create and use it as a
 * Provider. Callers that already hold a server can use the static method and skip the provider.
 */
package com.bradara.staff.feature.services.wifi.inject;

import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer;
import com.bradara.staff.feature.services.wifi.domain.usecase.GetWiFiListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WiFiModule_ProvideGetWiFiListUseCaseFactory implements Factory<GetWiFiListUseCase> {
  private final WiFiModule module;

  private final Provider<EventLocationsServer> locationsServerProvider;

  public WiFiModule_ProvideGetWiFiListUseCaseFactory(WiFiModule module,
      Provider<EventLocationsServer> locationsServerProvider) {
    this.module = module;
    this.locationsServerProvider = locationsServerProvider;
  }

  @Override
  public GetWiFiListUseCase get() {
    // Resolves the server on every call and caches nothing, so each get() runs the module method
    // again unless it is wrapped.
    return provideGetWiFiListUseCase(module, locationsServerProvider.get());
  }

  public static WiFiModule_ProvideGetWiFiListUseCaseFactory create(WiFiModule module,
      Provider<EventLocationsServer> locationsServerProvider) {
    return new WiFiModule_ProvideGetWiFiListUseCaseFactory(module, locationsServerProvider);
  }

  public static GetWiFiListUseCase provideGetWiFiListUseCase(WiFiModule instance,
      EventLocationsServer locationsServer) {
    // A null from the module method turns into a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideGetWiFiListUseCase(locationsServer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
