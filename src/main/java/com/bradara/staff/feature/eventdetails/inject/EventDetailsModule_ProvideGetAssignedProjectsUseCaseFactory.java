/*
 * Builds a GetAssignedProjectsUseCase from four inputs: an InterestsServer, a
 * GetInterestsIdsUseCase, the event id and a PreferencesHelper. These go to
 * EventDetailsModule.provideGetAssignedProjectsUseCase. The get method resolves the four providers
 * in that order and passes their values to the static provide method, which asks the module and
 * rejects a null result.
 */
package com.bradara.staff.feature.eventdetails.inject;

import com.bradara.staff.feature.services.interests.api.InterestsServer;
import com.bradara.staff.feature.services.interests.domain.usecase.GetAssignedProjectsUseCase;
import com.bradara.staff.feature.services.interests.domain.usecase.GetInterestsIdsUseCase;
import com.bradara.staff.misc.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventDetailsModule_ProvideGetAssignedProjectsUseCaseFactory implements Factory<GetAssignedProjectsUseCase> {
  private final EventDetailsModule module;

  private final Provider<InterestsServer> serverProvider;

  private final Provider<GetInterestsIdsUseCase> getInterestsIdsUseCaseProvider;

  /**
   * The provider holds a boxed Long, but the provide method takes a primitive long. A null from
   * this provider would therefore throw a NullPointerException on unboxing, before the module is
   * called.
   */
  private final Provider<Long> eventIdProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public EventDetailsModule_ProvideGetAssignedProjectsUseCaseFactory(EventDetailsModule module,
      Provider<InterestsServer> serverProvider,
      Provider<GetInterestsIdsUseCase> getInterestsIdsUseCaseProvider,
      Provider<Long> eventIdProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.serverProvider = serverProvider;
    this.getInterestsIdsUseCaseProvider = getInterestsIdsUseCaseProvider;
    this.eventIdProvider = eventIdProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public GetAssignedProjectsUseCase get() {
    // The arguments are evaluated from left to right, so the server provider runs first and the
    // preferences provider runs last. Every get resolves all four again.
    return provideGetAssignedProjectsUseCase(module, serverProvider.get(), getInterestsIdsUseCaseProvider.get(), eventIdProvider.get(), preferencesHelperProvider.get());
  }

  public static EventDetailsModule_ProvideGetAssignedProjectsUseCaseFactory create(
      EventDetailsModule module, Provider<InterestsServer> serverProvider,
      Provider<GetInterestsIdsUseCase> getInterestsIdsUseCaseProvider,
      Provider<Long> eventIdProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new EventDetailsModule_ProvideGetAssignedProjectsUseCaseFactory(module, serverProvider, getInterestsIdsUseCaseProvider, eventIdProvider, preferencesHelperProvider);
  }

  public static GetAssignedProjectsUseCase provideGetAssignedProjectsUseCase(
      EventDetailsModule instance, InterestsServer server,
      GetInterestsIdsUseCase getInterestsIdsUseCase, long eventId,
      PreferencesHelper preferencesHelper) {
    // A null use case from the module throws a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(instance.provideGetAssignedProjectsUseCase(server, getInterestsIdsUseCase, eventId, preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
