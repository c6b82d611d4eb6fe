/*
 * Builds a RadioChannelsServer by reading three providers for the base URL, HTTP client and event
 * id on each get() and passing the values to the module's provideRadioChannelsServer. The factory
 * keeps no instance of its own. The component wraps it in DoubleCheck, so the three inputs are
 * read once per component.
 */
package com.bradara.staff.feature.services.radios.inject;

import com.bradara.staff.feature.services.radios.data.api.RadioChannelsServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RadioChannelsModule_ProvideRadioChannelsServerFactory implements Factory<RadioChannelsServer> {
  private final RadioChannelsModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * This provider is typed as boxed Long but the static method takes a primitive long, so the
   * value is unboxed on the call below and a null would throw NullPointerException there.
   */
  private final Provider<Long> eventIdProvider;

  public RadioChannelsModule_ProvideRadioChannelsServerFactory(RadioChannelsModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider,
      Provider<Long> eventIdProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
    this.eventIdProvider = eventIdProvider;
  }

  @Override
  public RadioChannelsServer get() {
    // Arguments are evaluated left to right: base URL, then client, then event id. If an earlier
    // provider throws, the later ones are never read.
    return provideRadioChannelsServer(module, baseUrlProvider.get(), clientProvider.get(), eventIdProvider.get());
  }

  public static RadioChannelsModule_ProvideRadioChannelsServerFactory create(
      RadioChannelsModule module, Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider, Provider<Long> eventIdProvider) {
    return new RadioChannelsModule_ProvideRadioChannelsServerFactory(module, baseUrlProvider, clientProvider, eventIdProvider);
  }

  public static RadioChannelsServer provideRadioChannelsServer(RadioChannelsModule module,
      String baseUrl, OkHttpClient client, long eventId) {
    // The module's result is checked for null, and a null throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideRadioChannelsServer(baseUrl, client, eventId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
