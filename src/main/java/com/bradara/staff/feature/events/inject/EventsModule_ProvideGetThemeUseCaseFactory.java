/*
 * Produces a GetThemesUseCase by giving the EventsModule a ThemesServer taken from the supplied
 * provider. The server is looked up lazily inside get(), and repeated calls invoke the module each
 * time. Reuse therefore depends on the caller wrapping this factory, as the component does with
 * DoubleCheck. A null result becomes a NullPointerException.
 */
package com.bradara.staff.feature.events.inject;

import com.bradara.staff.feature.theme.data.api.ThemesServer;
import com.bradara.staff.feature.theme.domain.usecase.GetThemesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideGetThemeUseCaseFactory implements Factory<GetThemesUseCase> {
  private final EventsModule module;

  private final Provider<ThemesServer> serverProvider;

  public EventsModule_ProvideGetThemeUseCaseFactory(EventsModule module, Provider<ThemesServer> serverProvider) {  
    this.module = module;
    this.serverProvider = serverProvider;
  }

  @Override
  public GetThemesUseCase get() {
    // The provider is read on each call, so nothing is cached at this level.
    return provideGetThemeUseCase(module, serverProvider.get());
  }

  public static EventsModule_ProvideGetThemeUseCaseFactory create(EventsModule module, Provider<ThemesServer> serverProvider) {
    return new EventsModule_ProvideGetThemeUseCaseFactory(module, serverProvider);
  }

  /**
   * A static variant taking the server directly. A null from the module is rejected with the
   * message below.
   */
  public static GetThemesUseCase provideGetThemeUseCase(EventsModule instance, ThemesServer server) {
    return Preconditions.checkNotNull(instance.provideGetThemeUseCase(server), "Cannot return null from a non-@Nullable @Provides method");
  }
}
