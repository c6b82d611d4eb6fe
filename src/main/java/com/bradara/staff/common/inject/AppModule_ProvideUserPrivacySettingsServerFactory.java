/*
 * Supplies a UserPrivacySettingsServer. get takes a base URL string and an OkHttpClient from their
 * providers, hands them to the module's provideUserPrivacySettingsServer, and throws
 * NullPointerException if the module returns null.
 */
package com.bradara.staff.common.inject;

import com.bradara.staff.feature.termsconditions.data.api.UserPrivacySettingsServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideUserPrivacySettingsServerFactory implements Factory<UserPrivacySettingsServer> {
  private final AppModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideUserPrivacySettingsServerFactory(AppModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public UserPrivacySettingsServer get() {
    // Both providers are consulted on every call, URL before client, and the module method runs
    // again each time; any reuse of servers is up to the module.
    return provideUserPrivacySettingsServer(module, baseUrlProvider.get(), clientProvider.get());
  }

  public static AppModule_ProvideUserPrivacySettingsServerFactory create(AppModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideUserPrivacySettingsServerFactory(module, baseUrlProvider, clientProvider);
  }

  public static UserPrivacySettingsServer provideUserPrivacySettingsServer(AppModule module,
      String baseUrl, OkHttpClient client) {
    // The message states the rule being enforced: a provider method not marked @Nullable must
    // never return null.
    return Preconditions.checkNotNull(module.provideUserPrivacySettingsServer(baseUrl, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
