/*
 * Supplies an EventLocationsServer by passing a base URL string and an OkHttpClient to
 * EventDetailsModule.provideAccreditationLocationsServer. The get method pulls both values from
 * their providers and hands them to the static provide method, which forwards them to the module
 * and checks the result. A null from the module ends in a NullPointerException that carries the
 * fixed message.
 */
package com.bradara.staff.feature.eventdetails.inject;

import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EventDetailsModule_ProvideAccreditationLocationsServerFactory implements Factory<EventLocationsServer> {
  private final EventDetailsModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public EventDetailsModule_ProvideAccreditationLocationsServerFactory(EventDetailsModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public EventLocationsServer get() {
    // Both providers are read again on every call, the base URL before the client, and the module
    // is asked each time, so this factory keeps no server of its own.
    return provideAccreditationLocationsServer(module, baseUrlProvider.get(), clientProvider.get());
  }

  public static EventDetailsModule_ProvideAccreditationLocationsServerFactory create(
      EventDetailsModule module, Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    return new EventDetailsModule_ProvideAccreditationLocationsServerFactory(module, baseUrlProvider, clientProvider);
  }

  public static EventLocationsServer provideAccreditationLocationsServer(
      EventDetailsModule instance, String baseUrl, OkHttpClient client) {
    // Any caller that already holds plain values can use this method directly and still gets the
    // same null check as get.
    return Preconditions.checkNotNull(instance.provideAccreditationLocationsServer(baseUrl, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
