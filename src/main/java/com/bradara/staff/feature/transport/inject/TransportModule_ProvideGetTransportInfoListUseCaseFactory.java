/*
 * Wraps TransportModule's use-case method in a Factory. get() takes an EventDetailsServer from its
 * provider, passes it to the module, and rejects a null result. Nothing is cached here, so every
 * get() calls the module again; DaggerTransportComponent wraps this factory in DoubleCheck to get
 * a single instance.
 */
package com.bradara.staff.feature.transport.inject;

import com.bradara.staff.feature.eventdetails.data.api.EventDetailsServer;
import com.bradara.staff.feature.transport.domain.GetTransportInfoListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransportModule_ProvideGetTransportInfoListUseCaseFactory implements Factory<GetTransportInfoListUseCase> {
  private final TransportModule module;

  private final Provider<EventDetailsServer> serverProvider;

  public TransportModule_ProvideGetTransportInfoListUseCaseFactory(TransportModule module,
      Provider<EventDetailsServer> serverProvider) {
    this.module = module;
    this.serverProvider = serverProvider;
  }

  @Override
  public GetTransportInfoListUseCase get() {
    return provideGetTransportInfoListUseCase(module, serverProvider.get());
  }

  public static TransportModule_ProvideGetTransportInfoListUseCaseFactory create(
      TransportModule module, Provider<EventDetailsServer> serverProvider) {
    return new TransportModule_ProvideGetTransportInfoListUseCaseFactory(module, serverProvider);
  }

  /**
   * The static form lets a caller that already has a server skip the provider. A null returned by
   * the module throws NullPointerException with this message.
   */
  public static GetTransportInfoListUseCase provideGetTransportInfoListUseCase(
      TransportModule instance, EventDetailsServer server) {
    return Preconditions.checkNotNull(instance.provideGetTransportInfoListUseCase(server), "Cannot return null from a non-@Nullable @Provides method");
  }
}
