/*
 * Builds the AccommodationTimelineServer by passing a base URL, an OkHttpClient and an event id to
 * AccommodationTimelineModule. All three inputs come from providers that are read only when get()
 * runs, so nothing is fetched at construction. In the timeline component each provider reads from
 * the parent EventDetailsComponent and this factory is cached, so the server is built once, with
 * the values current at first use.
 */
package com.bradara.staff.feature.accommodationtimeline.inject;

import com.bradara.staff.feature.accommodationtimeline.data.api.AccommodationTimelineServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AccommodationTimelineModule_ProvideTimelineServerFactory implements Factory<AccommodationTimelineServer> {
  private final AccommodationTimelineModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Long> eventIdProvider;

  public AccommodationTimelineModule_ProvideTimelineServerFactory(AccommodationTimelineModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider,
      Provider<Long> eventIdProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
    this.eventIdProvider = eventIdProvider;
  }

  @Override
  public AccommodationTimelineServer get() {
    // eventIdProvider yields a boxed Long that is unboxed into provideTimelineServer's long
    // parameter, so a null id throws NullPointerException here.
    return provideTimelineServer(module, baseUrlProvider.get(), clientProvider.get(), eventIdProvider.get());
  }

  public static AccommodationTimelineModule_ProvideTimelineServerFactory create(
      AccommodationTimelineModule module, Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider, Provider<Long> eventIdProvider) {
    return new AccommodationTimelineModule_ProvideTimelineServerFactory(module, baseUrlProvider, clientProvider, eventIdProvider);
  }

  public static AccommodationTimelineServer provideTimelineServer(AccommodationTimelineModule instance,
      String baseUrl, OkHttpClient client, long eventId) {
    return Preconditions.checkNotNull(instance.provideTimelineServer(baseUrl, client, eventId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
