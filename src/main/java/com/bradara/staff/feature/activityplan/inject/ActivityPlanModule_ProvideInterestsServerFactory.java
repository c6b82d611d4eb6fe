/*
 * Creates an InterestsServer from a base URL and an OkHttpClient through
 * ActivityPlanModule.provideInterestsServer, checking that the module does not return null. Each
 * get() resolves both providers again.
 */
package com.bradara.staff.feature.activityplan.inject;

import com.bradara.staff.feature.services.interests.api.InterestsServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ActivityPlanModule_ProvideInterestsServerFactory implements Factory<InterestsServer> {
  private final ActivityPlanModule module;

  /**
   * The base URL comes from a plain String provider, so the URL it yields depends on how that
   * String is bound.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ActivityPlanModule_ProvideInterestsServerFactory(ActivityPlanModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Both providers are read in order, URL then client, before the module is called.
   */
  @Override
  public InterestsServer get() {
    return provideInterestsServer(module, baseUrlProvider.get(), clientProvider.get());
  }

  public static ActivityPlanModule_ProvideInterestsServerFactory create(ActivityPlanModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    return new ActivityPlanModule_ProvideInterestsServerFactory(module, baseUrlProvider, clientProvider);
  }

  /**
   * Throws NullPointerException with the message below when the module returns null.
   */
  public static InterestsServer provideInterestsServer(ActivityPlanModule instance, String baseUrl,
      OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideInterestsServer(baseUrl, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
