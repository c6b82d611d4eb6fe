/*
 * Builds an EventVenuesServer from a base URL and an OkHttpClient through
 * EventDetailsModule.provideUniformVenuesServer. get asks both providers for values on every call
 * and keeps no instance. create and the static provideUniformVenuesServer offer the same path
 * without reading providers.
 */
package com.bradara.staff.feature.eventdetails.inject;

import com.bradara.staff.feature.eventdetails.data.api.EventVenuesServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EventDetailsModule_ProvideUniformVenuesServerFactory implements Factory<EventVenuesServer> {
  private final EventDetailsModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public EventDetailsModule_ProvideUniformVenuesServerFactory(EventDetailsModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public EventVenuesServer get() {
    // Both providers are read before the module call, so if either one throws, the module never
    // runs.
    return provideUniformVenuesServer(module, baseUrlProvider.get(), clientProvider.get());
  }

  public static EventDetailsModule_ProvideUniformVenuesServerFactory create(
      EventDetailsModule module, Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    return new EventDetailsModule_ProvideUniformVenuesServerFactory(module, baseUrlProvider, clientProvider);
  }

  public static EventVenuesServer provideUniformVenuesServer(EventDetailsModule instance,
      String baseUrl, OkHttpClient client) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUniformVenuesServer(baseUrl, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
