/*
 * Fills the injectable fields of a RadioChannelsPresenter from five providers, one provider per
 * field. injectMembers asks each provider once per call and hands the value to a static setter. It
 * first uses the BasePresenter and VenuesSelectorPresenter setters for the inherited fields, then
 * sets the two fields declared on RadioChannelsPresenter itself. The static setters can also be
 * called on their own when the values are already at hand.
 */
package com.bradara.staff.feature.services.radios.mvp.presenter;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.feature.services.radios.domain.usecase.GetRadioChannelsUseCase;
import com.bradara.staff.feature.services.venues.domain.usecase.GetEventVenuesWithUserSelectionUseCase;
import com.bradara.staff.feature.services.venues.mvp.presenter.VenuesSelectorPresenter_MembersInjector;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RadioChannelsPresenter_MembersInjector implements MembersInjector<RadioChannelsPresenter> {
  // Held for the injector's whole life and asked again on every injectMembers call, so whether
  // presenters share an instance depends on the provider passed in.
  private final Provider<GlobalResourceManager> globalResourceManagerProvider;

  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  private final Provider<GetEventVenuesWithUserSelectionUseCase> getEventVenuesWithUserSelectionUseCaseProvider;

  private final Provider<GetRadioChannelsUseCase> useCaseProvider;

  private final Provider<RadioChannelsResourceManager> resourceManagerProvider;

  public RadioChannelsPresenter_MembersInjector(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetEventVenuesWithUserSelectionUseCase> getEventVenuesWithUserSelectionUseCaseProvider,
      Provider<GetRadioChannelsUseCase> useCaseProvider,
      Provider<RadioChannelsResourceManager> resourceManagerProvider) {
    this.globalResourceManagerProvider = globalResourceManagerProvider;
    this.taggingPlanProvider = taggingPlanProvider;
    this.getEventVenuesWithUserSelectionUseCaseProvider = getEventVenuesWithUserSelectionUseCaseProvider;
    this.useCaseProvider = useCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  // Does the same as the constructor, so callers can obtain the injector through a static method.
  public static MembersInjector<RadioChannelsPresenter> create(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetEventVenuesWithUserSelectionUseCase> getEventVenuesWithUserSelectionUseCaseProvider,
      Provider<GetRadioChannelsUseCase> useCaseProvider,
      Provider<RadioChannelsResourceManager> resourceManagerProvider) {
    return new RadioChannelsPresenter_MembersInjector(globalResourceManagerProvider, taggingPlanProvider, getEventVenuesWithUserSelectionUseCaseProvider, useCaseProvider, resourceManagerProvider);
  }

  @Override
  public void injectMembers(RadioChannelsPresenter instance) {
    // Inherited fields are set first, then the presenter's own fields. If any get() throws, the
    // fields after it stay unset.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, globalResourceManagerProvider.get());
    BasePresenter_MembersInjector.injectTaggingPlan(instance, taggingPlanProvider.get());
    // The instance is passed to the BasePresenter and VenuesSelectorPresenter setters, so it must
    // be assignable to their parameter types.
    VenuesSelectorPresenter_MembersInjector.injectGetEventVenuesWithUserSelectionUseCase(instance, getEventVenuesWithUserSelectionUseCaseProvider.get());
    injectUseCase(instance, useCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  // Assigns the field directly, so useCase must be visible from this package. A null argument is
  // stored without any check.
  public static void injectUseCase(RadioChannelsPresenter instance, GetRadioChannelsUseCase useCase) {
    instance.useCase = useCase;
  }

  // Works like injectUseCase: a plain field assignment with no null check, usable without an
  // injector instance.
  public static void injectResourceManager(RadioChannelsPresenter instance,
      RadioChannelsResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
