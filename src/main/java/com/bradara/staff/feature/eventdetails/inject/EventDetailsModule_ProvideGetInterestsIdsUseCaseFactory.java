/*
 * Builds a GetInterestsIdsUseCase from an InterestsServer through
 * EventDetailsModule.provideGetInterestsIdsUseCase. The get method resolves the server provider
 * and passes the server to the static provide method, which checks the module's result for null.
 * The assigned projects factory takes a GetInterestsIdsUseCase as one of its inputs.
 */
package com.bradara.staff.feature.eventdetails.inject;

import com.bradara.staff.feature.services.interests.api.InterestsServer;
import com.bradara.staff.feature.services.interests.domain.usecase.GetInterestsIdsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventDetailsModule_ProvideGetInterestsIdsUseCaseFactory implements Factory<GetInterestsIdsUseCase> {
  private final EventDetailsModule module;

  private final Provider<InterestsServer> serverProvider;

  public EventDetailsModule_ProvideGetInterestsIdsUseCaseFactory(EventDetailsModule module,
      Provider<InterestsServer> serverProvider) {
    this.module = module;
    this.serverProvider = serverProvider;
  }

  @Override
  public GetInterestsIdsUseCase get() {
    // Nothing is cached, so each get resolves the server and asks the module for a use case again.
    return provideGetInterestsIdsUseCase(module, serverProvider.get());
  }

  public static EventDetailsModule_ProvideGetInterestsIdsUseCaseFactory create(
      EventDetailsModule module, Provider<InterestsServer> serverProvider) {
    return new EventDetailsModule_ProvideGetInterestsIdsUseCaseFactory(module, serverProvider);
  }

  public static GetInterestsIdsUseCase provideGetInterestsIdsUseCase(EventDetailsModule instance,
      InterestsServer server) {
    // A null from the module throws a NullPointerException before anything receives it.
    return Preconditions.checkNotNull(instance.provideGetInterestsIdsUseCase(server), "Cannot return null from a non-@Nullable @Provides method");
  }
}
