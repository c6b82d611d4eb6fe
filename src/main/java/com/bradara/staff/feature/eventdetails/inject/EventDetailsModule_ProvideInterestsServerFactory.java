/*
 * Builds an InterestsServer by passing a base URL and an OkHttpClient to
 * EventDetailsModule.provideInterestsServer. get resolves both providers on each call and keeps no
 * result, so every call reaches the module again. create and the static provideInterestsServer
 * expose the same steps without an instance.
 */
package com.bradara.staff.feature.eventdetails.inject;

import com.bradara.staff.feature.services.interests.api.InterestsServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EventDetailsModule_ProvideInterestsServerFactory implements Factory<InterestsServer> {
  private final EventDetailsModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public EventDetailsModule_ProvideInterestsServerFactory(EventDetailsModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public InterestsServer get() {
    // Both providers are read before the module call, base URL first and then the client.
    return provideInterestsServer(module, baseUrlProvider.get(), clientProvider.get());
  }

  public static EventDetailsModule_ProvideInterestsServerFactory create(EventDetailsModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    return new EventDetailsModule_ProvideInterestsServerFactory(module, baseUrlProvider, clientProvider);
  }

  public static InterestsServer provideInterestsServer(EventDetailsModule instance, String baseUrl,
      OkHttpClient client) {
    // A null module result raises NullPointerException with this message, so consumers never
    // receive null.
    return Preconditions.checkNotNull(instance.provideInterestsServer(baseUrl, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
