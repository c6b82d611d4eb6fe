/*
 * Supplies an EventVenuesServer by handing a base URL and an OkHttpClient to
 * EventDetailsModule.provideAccreditationVenuesServer. The get method resolves both providers and
 * calls the static provide method, which forwards the values to the module. If the module returns
 * null, the result is rejected with a NullPointerException.
 */
package com.bradara.staff.feature.eventdetails.inject;

import com.bradara.staff.feature.eventdetails.data.api.EventVenuesServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EventDetailsModule_ProvideAccreditationVenuesServerFactory implements Factory<EventVenuesServer> {
  private final EventDetailsModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public EventDetailsModule_ProvideAccreditationVenuesServerFactory(EventDetailsModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public EventVenuesServer get() {
    // Nothing is cached here. Each get reads the base URL provider, then the client provider, and
    // builds a server again through the module.
    return provideAccreditationVenuesServer(module, baseUrlProvider.get(), clientProvider.get());
  }

  public static EventDetailsModule_ProvideAccreditationVenuesServerFactory create(
      EventDetailsModule module, Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    return new EventDetailsModule_ProvideAccreditationVenuesServerFactory(module, baseUrlProvider, clientProvider);
  }

  public static EventVenuesServer provideAccreditationVenuesServer(EventDetailsModule instance,
      String baseUrl, OkHttpClient client) {
    // The check is the only guard between the module and the caller, so a null result never leaves
    // this method.
    return Preconditions.checkNotNull(instance.provideAccreditationVenuesServer(baseUrl, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
