/*
 * Supplies an EventLocationsServer through EventDetailsModule.provideEventLocationsServer, built
 * from a base URL and an OkHttpClient taken from providers. It yields the same type as the
 * accreditation locations factory, but it goes through a different module method. The static
 * provide method forwards plain values to the module and rejects a null result.
 */
package com.bradara.staff.feature.eventdetails.inject;

import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EventDetailsModule_ProvideEventLocationsServerFactory implements Factory<EventLocationsServer> {
  private final EventDetailsModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public EventDetailsModule_ProvideEventLocationsServerFactory(EventDetailsModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public EventLocationsServer get() {
    // Every call reads the base URL, then the client, and asks the module again, so repeated gets
    // can yield distinct server objects.
    return provideEventLocationsServer(module, baseUrlProvider.get(), clientProvider.get());
  }

  public static EventDetailsModule_ProvideEventLocationsServerFactory create(
      EventDetailsModule module, Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    return new EventDetailsModule_ProvideEventLocationsServerFactory(module, baseUrlProvider, clientProvider);
  }

  public static EventLocationsServer provideEventLocationsServer(EventDetailsModule instance,
      String baseUrl, OkHttpClient client) {
    // A null from the module becomes a NullPointerException here rather than a null server
    // downstream.
    return Preconditions.checkNotNull(instance.provideEventLocationsServer(baseUrl, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
