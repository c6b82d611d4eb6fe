/*
 * Fills the fields of an AccommodationTimelinePresenter through Dagger's MembersInjector contract.
 * The constructor or create takes five providers once and keeps them. Each call to injectMembers
 * asks every provider for a value and writes it into the presenter. The two base-presenter fields
 * go in first, through BasePresenter_MembersInjector, and this presenter's three fields follow
 * through the static inject methods. A component that resolves the values itself can call those
 * static methods on their own.
 */
package com.bradara.staff.feature.accommodationtimeline.mvp.presenter;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.feature.accommodationtimeline.domain.usecase.GetAccommodationTimelineItemsUseCase;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class AccommodationTimelinePresenter_MembersInjector implements MembersInjector<AccommodationTimelinePresenter> {
  private final Provider<GlobalResourceManager> globalResourceManagerProvider;

  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  private final Provider<GetAccommodationTimelineItemsUseCase> getAccommodationTimelineItemsUseCaseProvider;

  private final Provider<String> eventAnalyticsNameProvider;

  private final Provider<AccommodationTimelineResourceManager> resourceManagerProvider;

  public AccommodationTimelinePresenter_MembersInjector(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetAccommodationTimelineItemsUseCase> getAccommodationTimelineItemsUseCaseProvider,
      Provider<String> eventAnalyticsNameProvider,
      Provider<AccommodationTimelineResourceManager> resourceManagerProvider) {
    this.globalResourceManagerProvider = globalResourceManagerProvider;
    this.taggingPlanProvider = taggingPlanProvider;
    this.getAccommodationTimelineItemsUseCaseProvider = getAccommodationTimelineItemsUseCaseProvider;
    this.eventAnalyticsNameProvider = eventAnalyticsNameProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  /**
   * Does the same as the constructor. The returned injector holds the providers but calls none of
   * them until injectMembers runs.
   */
  public static MembersInjector<AccommodationTimelinePresenter> create(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetAccommodationTimelineItemsUseCase> getAccommodationTimelineItemsUseCaseProvider,
      Provider<String> eventAnalyticsNameProvider,
      Provider<AccommodationTimelineResourceManager> resourceManagerProvider) {
    return new AccommodationTimelinePresenter_MembersInjector(globalResourceManagerProvider, taggingPlanProvider, getAccommodationTimelineItemsUseCaseProvider, eventAnalyticsNameProvider, resourceManagerProvider);
  }

  /**
   * Each provider's get is called once per injection, so whether the presenter gets a shared or a
   * new object depends on how that provider was built. Base-class fields are set before subclass
   * fields, and a provider that throws stops the sequence and leaves the later fields unset.
   */
  @Override
  public void injectMembers(AccommodationTimelinePresenter instance) {
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, globalResourceManagerProvider.get());
    BasePresenter_MembersInjector.injectTaggingPlan(instance, taggingPlanProvider.get());
    injectGetAccommodationTimelineItemsUseCase(instance, getAccommodationTimelineItemsUseCaseProvider.get());
    injectEventAnalyticsName(instance, eventAnalyticsNameProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  public static void injectGetAccommodationTimelineItemsUseCase(
      AccommodationTimelinePresenter instance,
      GetAccommodationTimelineItemsUseCase getAccommodationTimelineItemsUseCase) {
    instance.getAccommodationTimelineItemsUseCase = getAccommodationTimelineItemsUseCase;
  }

  /**
   * The qualifier selects the String bound under the name eventAnalyticsName. The value is written
   * as given, with no null check at this point.
   */
  @Named("eventAnalyticsName")
  public static void injectEventAnalyticsName(AccommodationTimelinePresenter instance,
      String eventAnalyticsName) {
    instance.eventAnalyticsName = eventAnalyticsName;
  }

  public static void injectResourceManager(AccommodationTimelinePresenter instance,
      AccommodationTimelineResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
