/*
 * Builds an EventLocationsServer by passing a base URL and an OkHttpClient to
 * EventDetailsModule.provideUniformLocationsServer. get looks up both providers on each call and
 * stores nothing, so repeated calls reach the module again. The static
 * provideUniformLocationsServer serves callers that already hold both values.
 */
package com.bradara.staff.feature.eventdetails.inject;

import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EventDetailsModule_ProvideUniformLocationsServerFactory implements Factory<EventLocationsServer> {
  private final EventDetailsModule module;

  /**
   * Read again on every get, so the server is built with whatever URL this provider returns at
   * that moment.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public EventDetailsModule_ProvideUniformLocationsServerFactory(EventDetailsModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public EventLocationsServer get() {
    return provideUniformLocationsServer(module, baseUrlProvider.get(), clientProvider.get());
  }

  public static EventDetailsModule_ProvideUniformLocationsServerFactory create(
      EventDetailsModule module, Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    return new EventDetailsModule_ProvideUniformLocationsServerFactory(module, baseUrlProvider, clientProvider);
  }

  public static EventLocationsServer provideUniformLocationsServer(EventDetailsModule instance,
      String baseUrl, OkHttpClient client) {
    // If the module returns null, this throws NullPointerException with the message below rather
    // than returning a null server.
    return Preconditions.checkNotNull(instance.provideUniformLocationsServer(baseUrl, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
