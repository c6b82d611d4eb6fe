/*
 * Creates the VenuesForEventServer by passing a base URL string and an OkHttpClient, each drawn
 * from its provider, to the module's provideVenuesForEventServer and checking the result for null.
 */
package com.bradara.staff.common.inject;

import com.bradara.staff.feature.eventdetails.data.api.VenuesForEventServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideVenuesForEventServerFactory implements Factory<VenuesForEventServer> {
  private final AppModule module;

  private final Provider<String> baseUrlProvider;

  /**
   * The factory holds a provider rather than a client, so the client is resolved at each get call
   * instead of at construction.
   */
  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideVenuesForEventServerFactory(AppModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public VenuesForEventServer get() {
    return provideVenuesForEventServer(module, baseUrlProvider.get(), clientProvider.get());
  }

  public static AppModule_ProvideVenuesForEventServerFactory create(AppModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideVenuesForEventServerFactory(module, baseUrlProvider, clientProvider);
  }

  /**
   * Static form of the same construction for callers that already hold both arguments; the
   * argument order is URL then client, matching the module method.
   */
  public static VenuesForEventServer provideVenuesForEventServer(AppModule module, String baseUrl,
      OkHttpClient client) {
    return Preconditions.checkNotNull(module.provideVenuesForEventServer(baseUrl, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
