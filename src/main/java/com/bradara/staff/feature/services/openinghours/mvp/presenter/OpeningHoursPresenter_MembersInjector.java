/*
 * Fills the dependency fields of an OpeningHoursPresenter from six providers. A component can
 * build one through create and call injectMembers, or it can call the static inject methods itself
 * with values it has already resolved. injectMembers first hands the global resource manager and
 * tagging plan to BasePresenter_MembersInjector and the venues use case to
 * VenuesSelectorPresenter_MembersInjector. Only then does it set the presenter's own use case,
 * resource manager and analytics name. The injector holds no state beyond the providers, so one
 * instance can inject any number of presenters.
 */
package com.bradara.staff.feature.services.openinghours.mvp.presenter;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.feature.services.openinghours.domain.usecase.GetOpeningHoursListUseCase;
import com.bradara.staff.feature.services.venues.domain.usecase.GetEventVenuesWithUserSelectionUseCase;
import com.bradara.staff.feature.services.venues.mvp.presenter.VenuesSelectorPresenter_MembersInjector;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class OpeningHoursPresenter_MembersInjector implements MembersInjector<OpeningHoursPresenter> {
  private final Provider<GlobalResourceManager> globalResourceManagerProvider;

  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  private final Provider<GetEventVenuesWithUserSelectionUseCase>
      getEventVenuesWithUserSelectionUseCaseProvider;

  private final Provider<GetOpeningHoursListUseCase> useCaseProvider;

  private final Provider<OpeningHoursResourceManager> resourceManagerProvider;

  /**
   * This provider supplies the String bound under the name "eventAnalyticsName", which keeps it
   * apart from any other String binding in the graph.
   */
  private final Provider<String> eventAnalyticsNameProvider;

  public OpeningHoursPresenter_MembersInjector(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetEventVenuesWithUserSelectionUseCase> getEventVenuesWithUserSelectionUseCaseProvider,
      Provider<GetOpeningHoursListUseCase> useCaseProvider,
      Provider<OpeningHoursResourceManager> resourceManagerProvider,
      Provider<String> eventAnalyticsNameProvider) {
    this.globalResourceManagerProvider = globalResourceManagerProvider;
    this.taggingPlanProvider = taggingPlanProvider;
    this.getEventVenuesWithUserSelectionUseCaseProvider =
        getEventVenuesWithUserSelectionUseCaseProvider;
    this.useCaseProvider = useCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.eventAnalyticsNameProvider = eventAnalyticsNameProvider;
  }

  public static MembersInjector<OpeningHoursPresenter> create(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetEventVenuesWithUserSelectionUseCase> getEventVenuesWithUserSelectionUseCaseProvider,
      Provider<GetOpeningHoursListUseCase> useCaseProvider,
      Provider<OpeningHoursResourceManager> resourceManagerProvider,
      Provider<String> eventAnalyticsNameProvider) {
    // Only wraps the six providers and calls none of them, so no dependency is built until
    // injectMembers runs.
    return new OpeningHoursPresenter_MembersInjector(
        globalResourceManagerProvider,
        taggingPlanProvider,
        getEventVenuesWithUserSelectionUseCaseProvider,
        useCaseProvider,
        resourceManagerProvider,
        eventAnalyticsNameProvider);
  }

  @Override
  public void injectMembers(OpeningHoursPresenter instance) {
    // Every provider's get() is called again on each injectMembers call, so whether presenters
    // share an object depends on how that provider is scoped. The shared setters run before the
    // presenter's own three fields are written.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, globalResourceManagerProvider.get());
    BasePresenter_MembersInjector.injectTaggingPlan(instance, taggingPlanProvider.get());
    VenuesSelectorPresenter_MembersInjector.injectGetEventVenuesWithUserSelectionUseCase(instance, getEventVenuesWithUserSelectionUseCaseProvider.get());
    injectUseCase(instance, useCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectEventAnalyticsName(instance, eventAnalyticsNameProvider.get());
  }

  /**
   * The field is assigned directly, so it cannot be private. A null argument is stored as it is,
   * with no check.
   */
  public static void injectUseCase(OpeningHoursPresenter instance,
      GetOpeningHoursListUseCase useCase) {
    instance.useCase = useCase;
  }

  public static void injectResourceManager(OpeningHoursPresenter instance,
      OpeningHoursResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  /**
   * The qualifier on this setter tells which String binding feeds it. Without it, a plain String
   * would be ambiguous.
   */
  @Named("eventAnalyticsName")
  public static void injectEventAnalyticsName(OpeningHoursPresenter instance,
      String eventAnalyticsName) {
    instance.eventAnalyticsName = eventAnalyticsName;
  }
}
