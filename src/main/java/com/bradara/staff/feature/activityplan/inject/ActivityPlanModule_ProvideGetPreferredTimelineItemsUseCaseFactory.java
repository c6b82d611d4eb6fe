/*
 * Assembles the GetActivityPlanUseCase from four other use cases: a
 * GetActivityPlanDeprecatedUseCase passed as useCase, a GetActivityPlanPreferredUseCase passed as
 * fallbackUseCase, and the assigned-projects and all-projects use cases. get() resolves each
 * provider in that order and hands all four to
 * ActivityPlanModule.provideGetPreferredTimelineItemsUseCase, which decides how they are combined;
 * the static helper then rejects a null result. The first two input types are the ones produced by
 * the GetTimelineItems and GetTimelineItemsFallback factories in this package.
 */
package com.bradara.staff.feature.activityplan.inject;

import com.bradara.staff.feature.activityplan.domain.usecase.GetActivityPlanDeprecatedUseCase;
import com.bradara.staff.feature.activityplan.domain.usecase.GetActivityPlanPreferredUseCase;
import com.bradara.staff.feature.activityplan.domain.usecase.GetActivityPlanUseCase;
import com.bradara.staff.feature.services.interests.domain.usecase.GetAllProjectsUseCase;
import com.bradara.staff.feature.services.interests.domain.usecase.GetAssignedProjectsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityPlanModule_ProvideGetPreferredTimelineItemsUseCaseFactory implements Factory<GetActivityPlanUseCase> {
  private final ActivityPlanModule module;

  private final Provider<GetActivityPlanDeprecatedUseCase> useCaseProvider;

  /**
   * The preferred-plan use case is stored under the fallback name and passed as the second
   * argument. The first two parameters of the module method have different types, so swapping them
   * would not compile.
   */
  private final Provider<GetActivityPlanPreferredUseCase> fallbackUseCaseProvider;

  private final Provider<GetAssignedProjectsUseCase> getAssignedProjectsUseCaseProvider;

  private final Provider<GetAllProjectsUseCase> getAllProjectsUseCaseProvider;

  public ActivityPlanModule_ProvideGetPreferredTimelineItemsUseCaseFactory(
      ActivityPlanModule module,
      Provider<GetActivityPlanDeprecatedUseCase> useCaseProvider,
      Provider<GetActivityPlanPreferredUseCase> fallbackUseCaseProvider,
      Provider<GetAssignedProjectsUseCase> getAssignedProjectsUseCaseProvider,
      Provider<GetAllProjectsUseCase> getAllProjectsUseCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.fallbackUseCaseProvider = fallbackUseCaseProvider;
    this.getAssignedProjectsUseCaseProvider = getAssignedProjectsUseCaseProvider;
    this.getAllProjectsUseCaseProvider = getAllProjectsUseCaseProvider;
  }

  /**
   * Four providers are resolved per call, and a failure in any of them stops construction before
   * the module is reached.
   */
  @Override
  public GetActivityPlanUseCase get() {
    return provideGetPreferredTimelineItemsUseCase(module, useCaseProvider.get(), fallbackUseCaseProvider.get(), getAssignedProjectsUseCaseProvider.get(), getAllProjectsUseCaseProvider.get());
  }

  public static ActivityPlanModule_ProvideGetPreferredTimelineItemsUseCaseFactory create(
      ActivityPlanModule module,
      Provider<GetActivityPlanDeprecatedUseCase> useCaseProvider,
      Provider<GetActivityPlanPreferredUseCase> fallbackUseCaseProvider,
      Provider<GetAssignedProjectsUseCase> getAssignedProjectsUseCaseProvider,
      Provider<GetAllProjectsUseCase> getAllProjectsUseCaseProvider) {
    return new ActivityPlanModule_ProvideGetPreferredTimelineItemsUseCaseFactory(module, useCaseProvider, fallbackUseCaseProvider, getAssignedProjectsUseCaseProvider, getAllProjectsUseCaseProvider);
  }

  /**
   * The null check covers only the returned object; the four inputs are forwarded as they are.
   */
  public static GetActivityPlanUseCase provideGetPreferredTimelineItemsUseCase(
      ActivityPlanModule instance, GetActivityPlanDeprecatedUseCase useCase,
      GetActivityPlanPreferredUseCase fallbackUseCase,
      GetAssignedProjectsUseCase getAssignedProjectsUseCase,
      GetAllProjectsUseCase getAllProjectsUseCase) {
    return Preconditions.checkNotNull(instance.provideGetPreferredTimelineItemsUseCase(useCase, fallbackUseCase, getAssignedProjectsUseCase, getAllProjectsUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
