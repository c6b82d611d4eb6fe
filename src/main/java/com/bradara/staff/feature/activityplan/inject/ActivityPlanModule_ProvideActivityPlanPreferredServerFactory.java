/*
 * Builds an ActivityPlanPreferredServer on demand from a base URL and an OkHttpClient by
 * delegating to ActivityPlanModule.provideActivityPlanPreferredServer. The get() path resolves
 * both providers, then the static provide method forwards them to the module and rejects a null
 * result.
 */
package com.bradara.staff.feature.activityplan.inject;

import com.bradara.staff.feature.activityplan.data.api.ActivityPlanPreferredServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ActivityPlanModule_ProvideActivityPlanPreferredServerFactory implements Factory<ActivityPlanPreferredServer> {
  private final ActivityPlanModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ActivityPlanModule_ProvideActivityPlanPreferredServerFactory(ActivityPlanModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Nothing is cached here: every get() call asks both providers and the module again.
   */
  @Override
  public ActivityPlanPreferredServer get() {
    return provideActivityPlanPreferredServer(module, baseUrlProvider.get(), clientProvider.get());
  }

  public static ActivityPlanModule_ProvideActivityPlanPreferredServerFactory create(
      ActivityPlanModule module, Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    return new ActivityPlanModule_ProvideActivityPlanPreferredServerFactory(module, baseUrlProvider, clientProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null, so callers of
   * get() never receive null.
   */
  public static ActivityPlanPreferredServer provideActivityPlanPreferredServer(
      ActivityPlanModule instance, String baseUrl, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideActivityPlanPreferredServer(baseUrl, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
