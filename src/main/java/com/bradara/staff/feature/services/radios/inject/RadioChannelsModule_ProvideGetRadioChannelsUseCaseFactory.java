/*
 * Supplies GetRadioChannelsUseCase by getting a RadioChannelsServer from its provider and passing
 * it to the module's provideGetRadioChannelsUseCase. The factory keeps no result itself, and the
 * component wraps it in DoubleCheck so the use case is reused.
 */
package com.bradara.staff.feature.services.radios.inject;

import com.bradara.staff.feature.services.radios.data.api.RadioChannelsServer;
import com.bradara.staff.feature.services.radios.domain.usecase.GetRadioChannelsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RadioChannelsModule_ProvideGetRadioChannelsUseCaseFactory implements Factory<GetRadioChannelsUseCase> {
  private final RadioChannelsModule module;

  private final Provider<RadioChannelsServer> serverProvider;

  public RadioChannelsModule_ProvideGetRadioChannelsUseCaseFactory(RadioChannelsModule module,
      Provider<RadioChannelsServer> serverProvider) {
    this.module = module;
    this.serverProvider = serverProvider;
  }

  @Override
  public GetRadioChannelsUseCase get() {
    // The server is read at call time, so with an unscoped server provider each use case would get
    // a new server.
    return provideGetRadioChannelsUseCase(module, serverProvider.get());
  }

  public static RadioChannelsModule_ProvideGetRadioChannelsUseCaseFactory create(
      RadioChannelsModule module, Provider<RadioChannelsServer> serverProvider) {
    return new RadioChannelsModule_ProvideGetRadioChannelsUseCaseFactory(module, serverProvider);
  }

  public static GetRadioChannelsUseCase provideGetRadioChannelsUseCase(RadioChannelsModule module,
      RadioChannelsServer server) {
    // A null returned by the module method becomes a NullPointerException with this message, so a
    // null result is never returned.
    return Preconditions.checkNotNull(module.provideGetRadioChannelsUseCase(server), "Cannot return null from a non-@Nullable @Provides method");
  }
}
