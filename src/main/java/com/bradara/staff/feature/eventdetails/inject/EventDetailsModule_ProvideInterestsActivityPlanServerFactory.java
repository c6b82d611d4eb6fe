/*
 * Builds an InterestsActivityPlanServer on demand by handing a base URL, an OkHttpClient and an
 * event id to EventDetailsModule.provideInterestsActivityPlanServer. The instance method get pulls
 * the three values from their providers at call time. The static create and
 * provideInterestsActivityPlanServer let callers build the factory or call the module directly.
 */
package com.bradara.staff.feature.eventdetails.inject;

import com.bradara.staff.feature.services.interests.api.InterestsActivityPlanServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EventDetailsModule_ProvideInterestsActivityPlanServerFactory implements Factory<InterestsActivityPlanServer> {
  private final EventDetailsModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * Holds a boxed Long that get unboxes into the long parameter, so a null from this provider
   * fails with a NullPointerException before the module is reached.
   */
  private final Provider<Long> eventIdProvider;

  public EventDetailsModule_ProvideInterestsActivityPlanServerFactory(EventDetailsModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider,
      Provider<Long> eventIdProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
    this.eventIdProvider = eventIdProvider;
  }

  @Override
  public InterestsActivityPlanServer get() {
    return provideInterestsActivityPlanServer(module, baseUrlProvider.get(), clientProvider.get(), eventIdProvider.get());
  }

  public static EventDetailsModule_ProvideInterestsActivityPlanServerFactory create(
      EventDetailsModule module, Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider, Provider<Long> eventIdProvider) {
    return new EventDetailsModule_ProvideInterestsActivityPlanServerFactory(module, baseUrlProvider, clientProvider, eventIdProvider);
  }

  public static InterestsActivityPlanServer provideInterestsActivityPlanServer(
      EventDetailsModule instance, String baseUrl, OkHttpClient client, long eventId) {
    // If the module returns null, this throws NullPointerException with the message below, so
    // consumers never receive a null server.
    return Preconditions.checkNotNull(instance.provideInterestsActivityPlanServer(baseUrl, client, eventId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
