/*
 * Fills the four injected fields of an AccommodationPresenter from four Providers. injectMembers
 * first uses BasePresenter_MembersInjector's static methods for the inherited global resource
 * manager and tagging plan. It then sets the accommodation resource manager and the analytics name
 * through this class's own static methods. DaggerAccommodationComponent calls those static setters
 * directly with values from its parent component, without creating an instance of this class.
 */
package com.bradara.staff.feature.accommodation.mvp.presenter;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class AccommodationPresenter_MembersInjector implements MembersInjector<AccommodationPresenter> {
  private final Provider<GlobalResourceManager> globalResourceManagerProvider;

  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  private final Provider<AccommodationResourceManager> resourceManagerProvider;

  /**
   * Supplies the analytics name String, the qualified binding marked on injectEventAnalyticsName.
   */
  private final Provider<String> eventAnalyticsNameProvider;

  public AccommodationPresenter_MembersInjector(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<AccommodationResourceManager> resourceManagerProvider,
      Provider<String> eventAnalyticsNameProvider) {
    this.globalResourceManagerProvider = globalResourceManagerProvider;
    this.taggingPlanProvider = taggingPlanProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.eventAnalyticsNameProvider = eventAnalyticsNameProvider;
  }

  public static MembersInjector<AccommodationPresenter> create(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<AccommodationResourceManager> resourceManagerProvider,
      Provider<String> eventAnalyticsNameProvider) {
    return new AccommodationPresenter_MembersInjector(globalResourceManagerProvider, taggingPlanProvider, resourceManagerProvider, eventAnalyticsNameProvider);
  }

  @Override
  public void injectMembers(AccommodationPresenter instance) {
    // Inherited fields are set first through the base injector, so every presenter type writes
    // those two fields the same way.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, globalResourceManagerProvider.get());
    BasePresenter_MembersInjector.injectTaggingPlan(instance, taggingPlanProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectEventAnalyticsName(instance, eventAnalyticsNameProvider.get());
  }

  public static void injectResourceManager(AccommodationPresenter instance,
      AccommodationResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  /**
   * The qualifier records which String binding feeds this field; DaggerAccommodationComponent
   * takes the value from the parent's eventAnalyticsName().
   */
  @Named("eventAnalyticsName")
  public static void injectEventAnalyticsName(AccommodationPresenter instance,
      String eventAnalyticsName) {
    instance.eventAnalyticsName = eventAnalyticsName;
  }
}
