/*
 * Adapts ActivityDetailsModule's provideGetActivityDetailsUseCase method to a Dagger Factory, so
 * the use case is built only when asked for, from an EventLocationsServer provider. get resolves
 * the server first. The static helper then calls the module and throws a NullPointerException if
 * the module returns null.
 */
package com.bradara.staff.feature.activitydetails.inject;

import com.bradara.staff.feature.activitydetails.domain.usecase.GetActivityDetailsUseCase;
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityDetailsModule_ProvideGetActivityDetailsUseCaseFactory implements Factory<GetActivityDetailsUseCase> {
  private final ActivityDetailsModule module;

  private final Provider<EventLocationsServer> serverProvider;

  public ActivityDetailsModule_ProvideGetActivityDetailsUseCaseFactory(
      ActivityDetailsModule module, Provider<EventLocationsServer> serverProvider) {
    this.module = module;
    this.serverProvider = serverProvider;
  }

  @Override
  public GetActivityDetailsUseCase get() {
    return provideGetActivityDetailsUseCase(module, serverProvider.get());
  }

  public static ActivityDetailsModule_ProvideGetActivityDetailsUseCaseFactory create(
      ActivityDetailsModule module, Provider<EventLocationsServer> serverProvider) {
    return new ActivityDetailsModule_ProvideGetActivityDetailsUseCaseFactory(module, serverProvider);
  }

  /**
   * The method is static so a component can call the module directly with a server it has already
   * resolved. The null check still applies when the factory object is bypassed.
   */
  public static GetActivityDetailsUseCase provideGetActivityDetailsUseCase(
      ActivityDetailsModule instance, EventLocationsServer server) {
    return Preconditions.checkNotNull(instance.provideGetActivityDetailsUseCase(server), "Cannot return null from a non-@Nullable @Provides method");
  }
}
