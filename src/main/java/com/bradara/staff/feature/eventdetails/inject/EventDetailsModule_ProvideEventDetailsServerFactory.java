/*
 * Supplies an EventDetailsServer by passing a base URL and an OkHttpClient to
 * EventDetailsModule.provideEventDetailsServer. The get method draws both from their providers,
 * and the static provide method forwards them to the module and checks the result for null. The
 * create method only stores the module and the two providers for later calls.
 */
package com.bradara.staff.feature.eventdetails.inject;

import com.bradara.staff.feature.eventdetails.data.api.EventDetailsServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EventDetailsModule_ProvideEventDetailsServerFactory implements Factory<EventDetailsServer> {
  private final EventDetailsModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public EventDetailsModule_ProvideEventDetailsServerFactory(EventDetailsModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public EventDetailsServer get() {
    // Java evaluates the arguments from left to right, so the base URL provider is called before
    // the client provider. A new module call is made on every get.
    return provideEventDetailsServer(module, baseUrlProvider.get(), clientProvider.get());
  }

  public static EventDetailsModule_ProvideEventDetailsServerFactory create(
      EventDetailsModule module, Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    return new EventDetailsModule_ProvideEventDetailsServerFactory(module, baseUrlProvider, clientProvider);
  }

  public static EventDetailsServer provideEventDetailsServer(EventDetailsModule instance,
      String baseUrl, OkHttpClient client) {
    // A null server returned by the module throws a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(instance.provideEventDetailsServer(baseUrl, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
