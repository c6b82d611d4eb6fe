/*
 * Builds a GetAllProjectsUseCase from an InterestsActivityPlanServer by way of
 * EventDetailsModule.provideGetAllProjectsUseCase. The get method resolves the server and calls
 * the static provide method, which forwards the server to the module and checks the result for
 * null. Create stores the module and the server provider for later gets.
 */
package com.bradara.staff.feature.eventdetails.inject;

import com.bradara.staff.feature.services.interests.api.InterestsActivityPlanServer;
import com.bradara.staff.feature.services.interests.domain.usecase.GetAllProjectsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventDetailsModule_ProvideGetAllProjectsUseCaseFactory implements Factory<GetAllProjectsUseCase> {
  private final EventDetailsModule module;

  private final Provider<InterestsActivityPlanServer> serverProvider;

  public EventDetailsModule_ProvideGetAllProjectsUseCaseFactory(EventDetailsModule module,
      Provider<InterestsActivityPlanServer> serverProvider) {
    this.module = module;
    this.serverProvider = serverProvider;
  }

  @Override
  public GetAllProjectsUseCase get() {
    // Each get resolves the server provider again and asks the module again, so this factory holds
    // no use case between calls.
    return provideGetAllProjectsUseCase(module, serverProvider.get());
  }

  public static EventDetailsModule_ProvideGetAllProjectsUseCaseFactory create(
      EventDetailsModule module, Provider<InterestsActivityPlanServer> serverProvider) {
    return new EventDetailsModule_ProvideGetAllProjectsUseCaseFactory(module, serverProvider);
  }

  public static GetAllProjectsUseCase provideGetAllProjectsUseCase(EventDetailsModule instance,
      InterestsActivityPlanServer server) {
    // If the module returns null, this throws a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(instance.provideGetAllProjectsUseCase(server), "Cannot return null from a non-@Nullable @Provides method");
  }
}
