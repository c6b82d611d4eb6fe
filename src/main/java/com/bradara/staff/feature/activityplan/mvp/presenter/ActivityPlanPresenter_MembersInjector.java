/*
 * Fills the fields of an already constructed ActivityPlanPresenter from eight providers.
 * injectMembers calls get() once on each provider and hands the result to a setter. The two fields
 * declared on the base presenter go first, through BasePresenter_MembersInjector. The six fields
 * specific to the activity plan go next, through this class's static inject methods. Those static
 * setters can also be called on their own by any code that already holds the values, without going
 * through the providers.
 */
package com.bradara.staff.feature.activityplan.mvp.presenter;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.feature.activityplan.domain.usecase.GetAccreditationLocationUseCase;
import com.bradara.staff.feature.activityplan.domain.usecase.GetActivityPlanUseCase;
import com.bradara.staff.feature.activityplan.domain.usecase.GetUniformLocationUseCase;
import com.bradara.staff.feature.activityplan.resourcemanager.ActivityPlanResourceManager;
import com.bradara.staff.feature.services.venues.domain.usecase.GetEventVenuesWithUserSelectionUseCase;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Holds one provider per injectable field. Nothing is resolved until injectMembers runs, so
 * building this injector creates no dependencies.
 */
public final class ActivityPlanPresenter_MembersInjector implements MembersInjector<ActivityPlanPresenter> {
  private final Provider<GlobalResourceManager> globalResourceManagerProvider;

  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  private final Provider<GetActivityPlanUseCase> activityPlanUseCaseProvider;

  private final Provider<GetAccreditationLocationUseCase> getAccreditationLocationUseCaseProvider;

  private final Provider<GetUniformLocationUseCase> getUniformLocationUseCaseProvider;

  private final Provider<GetEventVenuesWithUserSelectionUseCase>
      getEventVenuesWithUserSelectionUseCaseProvider;

  private final Provider<String> eventAnalyticsNameProvider;

  private final Provider<ActivityPlanResourceManager> resourceManagerProvider;

  /**
   * Only stores the providers; none of them is called here. The order of parameters is the same as
   * in create, and the calls in injectMembers follow the same order.
   */
  public ActivityPlanPresenter_MembersInjector(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetActivityPlanUseCase> activityPlanUseCaseProvider,
      Provider<GetAccreditationLocationUseCase> getAccreditationLocationUseCaseProvider,
      Provider<GetUniformLocationUseCase> getUniformLocationUseCaseProvider,
      Provider<GetEventVenuesWithUserSelectionUseCase> getEventVenuesWithUserSelectionUseCaseProvider,
      Provider<String> eventAnalyticsNameProvider,
      Provider<ActivityPlanResourceManager> resourceManagerProvider) {
    this.globalResourceManagerProvider = globalResourceManagerProvider;
    this.taggingPlanProvider = taggingPlanProvider;
    this.activityPlanUseCaseProvider = activityPlanUseCaseProvider;
    this.getAccreditationLocationUseCaseProvider = getAccreditationLocationUseCaseProvider;
    this.getUniformLocationUseCaseProvider = getUniformLocationUseCaseProvider;
    this.getEventVenuesWithUserSelectionUseCaseProvider = getEventVenuesWithUserSelectionUseCaseProvider;
    this.eventAnalyticsNameProvider = eventAnalyticsNameProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  /**
   * Static entry point that passes its arguments, in the same order, straight to the constructor.
   */
  public static MembersInjector<ActivityPlanPresenter> create(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetActivityPlanUseCase> activityPlanUseCaseProvider,
      Provider<GetAccreditationLocationUseCase> getAccreditationLocationUseCaseProvider,
      Provider<GetUniformLocationUseCase> getUniformLocationUseCaseProvider,
      Provider<GetEventVenuesWithUserSelectionUseCase> getEventVenuesWithUserSelectionUseCaseProvider,
      Provider<String> eventAnalyticsNameProvider,
      Provider<ActivityPlanResourceManager> resourceManagerProvider) {
    return new ActivityPlanPresenter_MembersInjector(globalResourceManagerProvider, taggingPlanProvider, activityPlanUseCaseProvider, getAccreditationLocationUseCaseProvider, getUniformLocationUseCaseProvider, getEventVenuesWithUserSelectionUseCaseProvider, eventAnalyticsNameProvider, resourceManagerProvider);
  }

  /**
   * Each call asks every provider for a value once, so a second injection gets fresh objects or
   * the same ones depending on how each provider caches. The base-class fields are written before
   * the subclass fields.
   */
  @Override
  public void injectMembers(ActivityPlanPresenter instance) {
    // Base-class fields are set through the base presenter's own injector, so that wiring is
    // shared by every presenter subclass rather than copied here.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, globalResourceManagerProvider.get());
    BasePresenter_MembersInjector.injectTaggingPlan(instance, taggingPlanProvider.get());
    injectActivityPlanUseCase(instance, activityPlanUseCaseProvider.get());
    injectGetAccreditationLocationUseCase(instance, getAccreditationLocationUseCaseProvider.get());
    injectGetUniformLocationUseCase(instance, getUniformLocationUseCaseProvider.get());
    injectGetEventVenuesWithUserSelectionUseCase(instance, getEventVenuesWithUserSelectionUseCaseProvider.get());
    injectEventAnalyticsName(instance, eventAnalyticsNameProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  /**
   * Writes straight into the presenter's field, which must be visible from this package. There is
   * no null check, so a null argument is stored as it is.
   */
  public static void injectActivityPlanUseCase(ActivityPlanPresenter instance,
      GetActivityPlanUseCase activityPlanUseCase) {
    instance.activityPlanUseCase = activityPlanUseCase;
  }

  public static void injectGetAccreditationLocationUseCase(ActivityPlanPresenter instance,
      GetAccreditationLocationUseCase getAccreditationLocationUseCase) {
    instance.getAccreditationLocationUseCase = getAccreditationLocationUseCase;
  }

  public static void injectGetUniformLocationUseCase(ActivityPlanPresenter instance,
      GetUniformLocationUseCase getUniformLocationUseCase) {
    instance.getUniformLocationUseCase = getUniformLocationUseCase;
  }

  public static void injectGetEventVenuesWithUserSelectionUseCase(ActivityPlanPresenter instance,
      GetEventVenuesWithUserSelectionUseCase getEventVenuesWithUserSelectionUseCase) {
    instance.getEventVenuesWithUserSelectionUseCase = getEventVenuesWithUserSelectionUseCase;
  }

  /**
   * The qualifier names which String binding feeds this field. A component must bind a String
   * under "eventAnalyticsName" for injectMembers to receive the right value.
   */
  @Named("eventAnalyticsName")
  public static void injectEventAnalyticsName(ActivityPlanPresenter instance,
      String eventAnalyticsName) {
    instance.eventAnalyticsName = eventAnalyticsName;
  }

  /**
   * The last setter called by injectMembers. The resource manager is specific to the activity
   * plan, unlike the base-class GlobalResourceManager set earlier.
   */
  public static void injectResourceManager(ActivityPlanPresenter instance,
      ActivityPlanResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
