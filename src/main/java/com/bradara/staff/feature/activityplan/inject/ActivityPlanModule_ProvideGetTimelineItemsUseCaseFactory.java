/*
 * Supplies the GetActivityPlanDeprecatedUseCase by passing an ActivityPlanServer from its provider
 * to ActivityPlanModule.provideGetTimelineItemsUseCase, with a non-null check on what the module
 * returns.
 */
package com.bradara.staff.feature.activityplan.inject;

import com.bradara.staff.feature.activityplan.data.api.ActivityPlanServer;
import com.bradara.staff.feature.activityplan.domain.usecase.GetActivityPlanDeprecatedUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityPlanModule_ProvideGetTimelineItemsUseCaseFactory implements Factory<GetActivityPlanDeprecatedUseCase> {
  private final ActivityPlanModule module;

  private final Provider<ActivityPlanServer> serverProvider;

  public ActivityPlanModule_ProvideGetTimelineItemsUseCaseFactory(ActivityPlanModule module,
      Provider<ActivityPlanServer> serverProvider) {
    this.module = module;
    this.serverProvider = serverProvider;
  }

  /**
   * Fetches a server from the provider on every call and builds the use case around it.
   */
  @Override
  public GetActivityPlanDeprecatedUseCase get() {
    return provideGetTimelineItemsUseCase(module, serverProvider.get());
  }

  /**
   * Only records the module and the provider.
   */
  public static ActivityPlanModule_ProvideGetTimelineItemsUseCaseFactory create(
      ActivityPlanModule module, Provider<ActivityPlanServer> serverProvider) {
    return new ActivityPlanModule_ProvideGetTimelineItemsUseCaseFactory(module, serverProvider);
  }

  /**
   * A null return from the module becomes a NullPointerException carrying the message below.
   */
  public static GetActivityPlanDeprecatedUseCase provideGetTimelineItemsUseCase(
      ActivityPlanModule instance, ActivityPlanServer server) {
    return Preconditions.checkNotNull(instance.provideGetTimelineItemsUseCase(server), "Cannot return null from a non-@Nullable @Provides method");
  }
}
