/*
 * Sets the five injectable fields of a WiFiPresenter from five providers. injectMembers resolves
 * every provider on each call and writes them in a fixed order: the two base-presenter fields, the
 * venue-selector use case, then the WiFi use case and resource manager. The public static setters
 * assign fields directly. A component in another package can therefore reuse them without building
 * this injector.
 */
package com.bradara.staff.feature.services.wifi.mvp.presenter;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.feature.services.venues.domain.usecase.GetEventVenuesWithUserSelectionUseCase;
import com.bradara.staff.feature.services.venues.mvp.presenter.VenuesSelectorPresenter_MembersInjector;
import com.bradara.staff.feature.services.wifi.domain.usecase.GetWiFiListUseCase;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WiFiPresenter_MembersInjector implements MembersInjector<WiFiPresenter> {
  private final Provider<GlobalResourceManager> globalResourceManagerProvider;

  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  private final Provider<GetEventVenuesWithUserSelectionUseCase> getEventVenuesWithUserSelectionUseCaseProvider;

  private final Provider<GetWiFiListUseCase> useCaseProvider;

  private final Provider<WiFiResourceManager> resourceManagerProvider;

  public WiFiPresenter_MembersInjector(Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetEventVenuesWithUserSelectionUseCase> getEventVenuesWithUserSelectionUseCaseProvider,
      Provider<GetWiFiListUseCase> useCaseProvider,
      Provider<WiFiResourceManager> resourceManagerProvider) {
    this.globalResourceManagerProvider = globalResourceManagerProvider;
    this.taggingPlanProvider = taggingPlanProvider;
    this.getEventVenuesWithUserSelectionUseCaseProvider = getEventVenuesWithUserSelectionUseCaseProvider;
    this.useCaseProvider = useCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<WiFiPresenter> create(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetEventVenuesWithUserSelectionUseCase> getEventVenuesWithUserSelectionUseCaseProvider,
      Provider<GetWiFiListUseCase> useCaseProvider,
      Provider<WiFiResourceManager> resourceManagerProvider) {
    return new WiFiPresenter_MembersInjector(globalResourceManagerProvider, taggingPlanProvider, getEventVenuesWithUserSelectionUseCaseProvider, useCaseProvider, resourceManagerProvider);
  }

  /**
   * Whether two presenters share an instance depends on the providers passed in, not on this
   * class. Unlike the component's inject path, nothing here checks for null.
   */
  @Override
  public void injectMembers(WiFiPresenter instance) {
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, globalResourceManagerProvider.get());
    BasePresenter_MembersInjector.injectTaggingPlan(instance, taggingPlanProvider.get());
    VenuesSelectorPresenter_MembersInjector.injectGetEventVenuesWithUserSelectionUseCase(instance, getEventVenuesWithUserSelectionUseCaseProvider.get());
    injectUseCase(instance, useCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  public static void injectUseCase(WiFiPresenter instance, GetWiFiListUseCase useCase) {
    // Writes the field directly with no null check, which relies on the field being visible from
    // this package.
    instance.useCase = useCase;
  }

  public static void injectResourceManager(WiFiPresenter instance,
      WiFiResourceManager resourceManager) {
    // The same direct write; a null argument leaves resourceManager null.
    instance.resourceManager = resourceManager;
  }
}
