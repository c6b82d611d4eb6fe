/*
 * Supplies a GetInterestsIdsUseCase built by ActivityPlanModule.provideGetInterestsIdsUseCase from
 * an InterestsServer, which get() takes from its provider on each call.
 */
package com.bradara.staff.feature.activityplan.inject;

import com.bradara.staff.feature.services.interests.api.InterestsServer;
import com.bradara.staff.feature.services.interests.domain.usecase.GetInterestsIdsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityPlanModule_ProvideGetInterestsIdsUseCaseFactory implements Factory<GetInterestsIdsUseCase> {
  private final ActivityPlanModule module;

  private final Provider<InterestsServer> serverProvider;

  public ActivityPlanModule_ProvideGetInterestsIdsUseCaseFactory(ActivityPlanModule module,
      Provider<InterestsServer> serverProvider) {
    this.module = module;
    this.serverProvider = serverProvider;
  }

  @Override
  public GetInterestsIdsUseCase get() {
    return provideGetInterestsIdsUseCase(module, serverProvider.get());
  }

  /**
   * Only stores its arguments; the server is not fetched until get() runs.
   */
  public static ActivityPlanModule_ProvideGetInterestsIdsUseCaseFactory create(
      ActivityPlanModule module, Provider<InterestsServer> serverProvider) {
    return new ActivityPlanModule_ProvideGetInterestsIdsUseCaseFactory(module, serverProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module method returns null.
   * Otherwise it returns the module's object unchanged.
   */
  public static GetInterestsIdsUseCase provideGetInterestsIdsUseCase(ActivityPlanModule instance,
      InterestsServer server) {
    return Preconditions.checkNotNull(instance.provideGetInterestsIdsUseCase(server), "Cannot return null from a non-@Nullable @Provides method");
  }
}
