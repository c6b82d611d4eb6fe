/*
 * Member injector for MapsPresenter that holds a provider for each of its five injected
 * dependencies and sets them on a given presenter. injectMembers asks every provider once per
 * call. It works in a fixed order, from the base presenter fields through the venue-selector use
 * case to the map-specific fields. DaggerMapsComponent calls the two static setters directly with
 * values from its own providers instead of building this class.
 */
package com.bradara.staff.feature.services.maps.mvp.presenter;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.feature.services.maps.domain.usecase.GetMapListUseCase;
import com.bradara.staff.feature.services.venues.domain.usecase.GetEventVenuesWithUserSelectionUseCase;
import com.bradara.staff.feature.services.venues.mvp.presenter.VenuesSelectorPresenter_MembersInjector;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapsPresenter_MembersInjector implements MembersInjector<MapsPresenter> {
  private final Provider<GlobalResourceManager> globalResourceManagerProvider;

  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  private final Provider<GetEventVenuesWithUserSelectionUseCase> getEventVenuesWithUserSelectionUseCaseProvider;

  private final Provider<GetMapListUseCase> useCaseProvider;

  private final Provider<MapsResourceManager> resourceManagerProvider;

  public MapsPresenter_MembersInjector(Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetEventVenuesWithUserSelectionUseCase> getEventVenuesWithUserSelectionUseCaseProvider,
      Provider<GetMapListUseCase> useCaseProvider,
      Provider<MapsResourceManager> resourceManagerProvider) {
    this.globalResourceManagerProvider = globalResourceManagerProvider;
    this.taggingPlanProvider = taggingPlanProvider;
    this.getEventVenuesWithUserSelectionUseCaseProvider = getEventVenuesWithUserSelectionUseCaseProvider;
    this.useCaseProvider = useCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<MapsPresenter> create(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetEventVenuesWithUserSelectionUseCase> getEventVenuesWithUserSelectionUseCaseProvider,
      Provider<GetMapListUseCase> useCaseProvider,
      Provider<MapsResourceManager> resourceManagerProvider) {
    return new MapsPresenter_MembersInjector(globalResourceManagerProvider, taggingPlanProvider, getEventVenuesWithUserSelectionUseCaseProvider, useCaseProvider, resourceManagerProvider);
  }

  /**
   * Each get() runs on every call, so whether two presenters share an instance depends on the
   * providers passed in; nothing here caches. An exception from any provider leaves the fields set
   * before it in place.
   */
  @Override
  public void injectMembers(MapsPresenter instance) {
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, globalResourceManagerProvider.get());
    BasePresenter_MembersInjector.injectTaggingPlan(instance, taggingPlanProvider.get());
    VenuesSelectorPresenter_MembersInjector.injectGetEventVenuesWithUserSelectionUseCase(instance, getEventVenuesWithUserSelectionUseCaseProvider.get());
    injectUseCase(instance, useCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  /**
   * Writes the field directly, so useCase must be reachable from this package; null is not checked
   * here.
   */
  public static void injectUseCase(MapsPresenter instance, GetMapListUseCase useCase) {
    instance.useCase = useCase;
  }

  /**
   * The same direct write for resourceManager, also with no null check.
   */
  public static void injectResourceManager(MapsPresenter instance,
      MapsResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
