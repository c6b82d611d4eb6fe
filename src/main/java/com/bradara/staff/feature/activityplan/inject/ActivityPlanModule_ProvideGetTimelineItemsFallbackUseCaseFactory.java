/*
 * Creates the GetActivityPlanPreferredUseCase by passing an ActivityPlanPreferredServer to
 * ActivityPlanModule.provideGetTimelineItemsFallbackUseCase. get() asks the server provider once
 * per call, and the static helper rejects a null result.
 */
package com.bradara.staff.feature.activityplan.inject;

import com.bradara.staff.feature.activityplan.data.api.ActivityPlanPreferredServer;
import com.bradara.staff.feature.activityplan.domain.usecase.GetActivityPlanPreferredUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityPlanModule_ProvideGetTimelineItemsFallbackUseCaseFactory implements Factory<GetActivityPlanPreferredUseCase> {
  private final ActivityPlanModule module;

  private final Provider<ActivityPlanPreferredServer> serverProvider;

  public ActivityPlanModule_ProvideGetTimelineItemsFallbackUseCaseFactory(
      ActivityPlanModule module, Provider<ActivityPlanPreferredServer> serverProvider) {
    this.module = module;
    this.serverProvider = serverProvider;
  }

  @Override
  public GetActivityPlanPreferredUseCase get() {
    return provideGetTimelineItemsFallbackUseCase(module, serverProvider.get());
  }

  /**
   * Only wraps the constructor; no server is requested until get().
   */
  public static ActivityPlanModule_ProvideGetTimelineItemsFallbackUseCaseFactory create(
      ActivityPlanModule module, Provider<ActivityPlanPreferredServer> serverProvider) {
    return new ActivityPlanModule_ProvideGetTimelineItemsFallbackUseCaseFactory(module, serverProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null, so get() never
   * hands out null.
   */
  public static GetActivityPlanPreferredUseCase provideGetTimelineItemsFallbackUseCase(
      ActivityPlanModule instance, ActivityPlanPreferredServer server) {
    return Preconditions.checkNotNull(instance.provideGetTimelineItemsFallbackUseCase(server), "Cannot return null from a non-@Nullable @Provides method");
  }
}
