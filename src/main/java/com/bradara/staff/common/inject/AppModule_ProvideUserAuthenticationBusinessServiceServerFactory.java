/*
 * Builds a UserAuthenticationBusinessServiceServer from a base URL and an OkHttpClient supplied by
 * providers. It delegates construction to the module and rejects a null result. The constructor
 * and create take the module and both providers in the same order, and get queries the providers
 * on each call, URL first, then client.
 */
package com.bradara.staff.common.inject;

import com.bradara.staff.feature.termsconditions.data.api.UserAuthenticationBusinessServiceServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideUserAuthenticationBusinessServiceServerFactory implements Factory<UserAuthenticationBusinessServiceServer> {
  private final AppModule module;

  /**
   * The String binding behind this provider is chosen outside this class; the factory forwards
   * whatever value the provider returns.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideUserAuthenticationBusinessServiceServerFactory(AppModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public UserAuthenticationBusinessServiceServer get() {
    return provideUserAuthenticationBusinessServiceServer(module, baseUrlProvider.get(), clientProvider.get());
  }

  public static AppModule_ProvideUserAuthenticationBusinessServiceServerFactory create(
      AppModule module, Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideUserAuthenticationBusinessServiceServerFactory(module, baseUrlProvider, clientProvider);
  }

  /**
   * Lets a caller that already holds a URL and a client build the server without providers; the
   * null check still applies.
   */
  public static UserAuthenticationBusinessServiceServer provideUserAuthenticationBusinessServiceServer(
      AppModule module, String baseUrl, OkHttpClient client) {
    return Preconditions.checkNotNull(module.provideUserAuthenticationBusinessServiceServer(baseUrl, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
