/*
 * Supplies a ServiceSummaryServer from UsefulLinksModule, given a base URL, an HTTP client and an
 * event id. Each get() reads all three providers afresh and passes them to the static method,
 * which calls the module and rejects a null result. The static method can also be used directly
 * when the inputs are already known.
 */
package com.bradara.staff.feature.services.usefullinks.inject;

import com.bradara.staff.feature.services.usefullinks.serviceSummary.data.api.ServiceSummaryServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UsefulLinksModule_ProvideServiceSummaryServerFactory implements Factory<ServiceSummaryServer> {
  private final UsefulLinksModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Long> eventIdProvider;

  public UsefulLinksModule_ProvideServiceSummaryServerFactory(UsefulLinksModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider,
      Provider<Long> eventIdProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
    this.eventIdProvider = eventIdProvider;
  }

  @Override
  public ServiceSummaryServer get() {
    // eventIdProvider yields a Long that is unboxed into the long parameter, so a null id would
    // throw NullPointerException here.
    return provideServiceSummaryServer(module, baseUrlProvider.get(), clientProvider.get(), eventIdProvider.get());
  }

  public static UsefulLinksModule_ProvideServiceSummaryServerFactory create(UsefulLinksModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider,
      Provider<Long> eventIdProvider) {
    return new UsefulLinksModule_ProvideServiceSummaryServerFactory(module, baseUrlProvider, clientProvider, eventIdProvider);
  }

  public static ServiceSummaryServer provideServiceSummaryServer(UsefulLinksModule instance,
      String baseUrl, OkHttpClient client, long eventId) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideServiceSummaryServer(baseUrl, client, eventId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
