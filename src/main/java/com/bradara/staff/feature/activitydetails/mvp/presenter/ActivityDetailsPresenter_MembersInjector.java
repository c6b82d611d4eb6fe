/*
 * Fills the injectable fields of an already-built ActivityDetailsPresenter from five providers.
 * The two base-presenter dependencies are set through BasePresenter_MembersInjector, and the three
 * presenter-specific ones through the static inject methods below, which assign the fields
 * directly, so those fields must be visible from this package. injectMembers asks each provider
 * for a value on every call, so injecting the same instance twice overwrites every field with a
 * new get() result.
 */
package com.bradara.staff.feature.activitydetails.mvp.presenter;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.feature.activitydetails.domain.usecase.GetActivityDetailsUseCase;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class ActivityDetailsPresenter_MembersInjector implements MembersInjector<ActivityDetailsPresenter> {
  private final Provider<GlobalResourceManager> globalResourceManagerProvider;

  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  private final Provider<GetActivityDetailsUseCase> getActivityDetailsUseCaseProvider;

  private final Provider<ActivityDetailsResourceManager> resourceManagerProvider;

  private final Provider<String> eventAnalyticsNameProvider;

  public ActivityDetailsPresenter_MembersInjector(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetActivityDetailsUseCase> getActivityDetailsUseCaseProvider,
      Provider<ActivityDetailsResourceManager> resourceManagerProvider,
      Provider<String> eventAnalyticsNameProvider) {
    this.globalResourceManagerProvider = globalResourceManagerProvider;
    this.taggingPlanProvider = taggingPlanProvider;
    this.getActivityDetailsUseCaseProvider = getActivityDetailsUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.eventAnalyticsNameProvider = eventAnalyticsNameProvider;
  }

  /**
   * Only wraps the constructor: the providers are stored, not queried, and nothing is resolved
   * until injectMembers runs.
   */
  public static MembersInjector<ActivityDetailsPresenter> create(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetActivityDetailsUseCase> getActivityDetailsUseCaseProvider,
      Provider<ActivityDetailsResourceManager> resourceManagerProvider,
      Provider<String> eventAnalyticsNameProvider) {
    return new ActivityDetailsPresenter_MembersInjector(globalResourceManagerProvider, taggingPlanProvider, getActivityDetailsUseCaseProvider, resourceManagerProvider, eventAnalyticsNameProvider);
  }

  @Override
  public void injectMembers(ActivityDetailsPresenter instance) {
    // Base-class fields are set first, then the subclass fields. Each provider is queried once per
    // call. If a provider throws, the fields set before it keep their new values.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, globalResourceManagerProvider.get());
    BasePresenter_MembersInjector.injectTaggingPlan(instance, taggingPlanProvider.get());
    injectGetActivityDetailsUseCase(instance, getActivityDetailsUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectEventAnalyticsName(instance, eventAnalyticsNameProvider.get());
  }

  /**
   * These public static setters let a single field be set without holding the providers. They do
   * no null check, so a null argument is stored as is.
   */
  public static void injectGetActivityDetailsUseCase(ActivityDetailsPresenter instance,
      GetActivityDetailsUseCase getActivityDetailsUseCase) {
    instance.getActivityDetailsUseCase = getActivityDetailsUseCase;
  }

  public static void injectResourceManager(ActivityDetailsPresenter instance,
      ActivityDetailsResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  @Named("eventAnalyticsName")
  public static void injectEventAnalyticsName(ActivityDetailsPresenter instance,
      String eventAnalyticsName) {
    instance.eventAnalyticsName = eventAnalyticsName;
  }
}
