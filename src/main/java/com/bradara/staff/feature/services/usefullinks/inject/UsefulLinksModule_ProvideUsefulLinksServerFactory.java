/*
 * Supplies a UsefulLinksServer from UsefulLinksModule, given a base URL, an HTTP client and an
 * event id. get() reads the three providers in that order on each call and passes the values to
 * the static method, which calls the module and rejects null. It mirrors the service-summary
 * server factory and takes the same three inputs.
 */
package com.bradara.staff.feature.services.usefullinks.inject;

import com.bradara.staff.feature.services.usefullinks.data.api.UsefulLinksServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UsefulLinksModule_ProvideUsefulLinksServerFactory implements Factory<UsefulLinksServer> {
  private final UsefulLinksModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Long> eventIdProvider;

  public UsefulLinksModule_ProvideUsefulLinksServerFactory(UsefulLinksModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider,
      Provider<Long> eventIdProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
    this.eventIdProvider = eventIdProvider;
  }

  @Override
  public UsefulLinksServer get() {
    // The Long from eventIdProvider is unboxed into the long parameter, so a null id fails here
    // with NullPointerException.
    return provideUsefulLinksServer(module, baseUrlProvider.get(), clientProvider.get(), eventIdProvider.get());
  }

  public static UsefulLinksModule_ProvideUsefulLinksServerFactory create(UsefulLinksModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider,
      Provider<Long> eventIdProvider) {
    return new UsefulLinksModule_ProvideUsefulLinksServerFactory(module, baseUrlProvider, clientProvider, eventIdProvider);
  }

  public static UsefulLinksServer provideUsefulLinksServer(UsefulLinksModule instance,
      String baseUrl, OkHttpClient client, long eventId) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUsefulLinksServer(baseUrl, client, eventId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
