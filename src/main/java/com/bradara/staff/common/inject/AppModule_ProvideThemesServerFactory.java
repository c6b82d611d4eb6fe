/*
 * Creates a ThemesServer from a base URL string and an OkHttpClient, both drawn from providers, by
 * calling the module's provideThemesServer and rejecting a null result.
 */
package com.bradara.staff.common.inject;

import com.bradara.staff.feature.theme.data.api.ThemesServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideThemesServerFactory implements Factory<ThemesServer> {
  private final AppModule module;

  /**
   * This provider is typed only as String, so the binding that supplies it decides which URL
   * reaches this factory.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideThemesServerFactory(AppModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ThemesServer get() {
    // The URL provider is read before the client provider because arguments are evaluated left to
    // right.
    return provideThemesServer(module, baseUrlProvider.get(), clientProvider.get());
  }

  public static AppModule_ProvideThemesServerFactory create(AppModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideThemesServerFactory(module, baseUrlProvider, clientProvider);
  }

  public static ThemesServer provideThemesServer(AppModule module, String baseUrl,
      OkHttpClient client) {
    return Preconditions.checkNotNull(module.provideThemesServer(baseUrl, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
