/*
 * Creates an ActivityPlanServer from a base URL, an OkHttpClient and an event id, delegating
 * construction to ActivityPlanModule.provideActivityPlanServer and rejecting a null result. Each
 * get() reads all three providers in order: URL, client, then event id.
 */
package com.bradara.staff.feature.activityplan.inject;

import com.bradara.staff.feature.activityplan.data.api.ActivityPlanServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ActivityPlanModule_ProvideActivityPlanServerFactory implements Factory<ActivityPlanServer> {
  private final ActivityPlanModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * The value from this boxed Long provider is unboxed into the long parameter of
   * provideActivityPlanServer. A null from this provider would throw NullPointerException at that
   * unboxing inside get().
   */
  private final Provider<Long> eventIdProvider;

  public ActivityPlanModule_ProvideActivityPlanServerFactory(ActivityPlanModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider,
      Provider<Long> eventIdProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
    this.eventIdProvider = eventIdProvider;
  }

  @Override
  public ActivityPlanServer get() {
    return provideActivityPlanServer(module, baseUrlProvider.get(), clientProvider.get(), eventIdProvider.get());
  }

  public static ActivityPlanModule_ProvideActivityPlanServerFactory create(ActivityPlanModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider,
      Provider<Long> eventIdProvider) {
    return new ActivityPlanModule_ProvideActivityPlanServerFactory(module, baseUrlProvider, clientProvider, eventIdProvider);
  }

  /**
   * eventId is a primitive long here, so code calling this method directly cannot pass null for
   * it.
   */
  public static ActivityPlanServer provideActivityPlanServer(ActivityPlanModule instance,
      String baseUrl, OkHttpClient client, long eventId) {
    return Preconditions.checkNotNull(instance.provideActivityPlanServer(baseUrl, client, eventId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
