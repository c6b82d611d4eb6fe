/*
 * Supplies an EventVenuesServer through EventDetailsModule.provideEventVenuesServer, using a base
 * URL and an OkHttpClient drawn from providers. It shares its return type with the accreditation
 * venues factory but calls a separate module method. A null from the module is refused.
 */
package com.bradara.staff.feature.eventdetails.inject;

import com.bradara.staff.feature.eventdetails.data.api.EventVenuesServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EventDetailsModule_ProvideEventVenuesServerFactory implements Factory<EventVenuesServer> {
  private final EventDetailsModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public EventDetailsModule_ProvideEventVenuesServerFactory(EventDetailsModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public EventVenuesServer get() {
    // The providers are read on each call, base URL first, and nothing is stored between calls.
    return provideEventVenuesServer(module, baseUrlProvider.get(), clientProvider.get());
  }

  public static EventDetailsModule_ProvideEventVenuesServerFactory create(
      EventDetailsModule module, Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    return new EventDetailsModule_ProvideEventVenuesServerFactory(module, baseUrlProvider, clientProvider);
  }

  public static EventVenuesServer provideEventVenuesServer(EventDetailsModule instance,
      String baseUrl, OkHttpClient client) {
    // The null check throws a NullPointerException with the fixed message if the module returns
    // null.
    return Preconditions.checkNotNull(instance.provideEventVenuesServer(baseUrl, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
