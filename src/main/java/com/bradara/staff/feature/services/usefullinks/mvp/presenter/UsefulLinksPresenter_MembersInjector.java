/*
 * Fills the injectable fields of a UsefulLinksPresenter by implementing Dagger's MembersInjector
 * over six providers. Each injectMembers call takes one value from every provider and writes them
 * in a fixed order: the two fields declared on the base presenter, then the venues use-case field
 * through the venues selector presenter's injector, then this presenter's own three fields. The
 * static inject methods let other code set one field without building this injector. The providers
 * are kept for the injector's lifetime, so each call asks them again and receives whatever
 * instance their own scoping yields.
 */
package com.bradara.staff.feature.services.usefullinks.mvp.presenter;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.feature.services.usefullinks.domain.usecase.GetUsefulLinksListUseCase;
import com.bradara.staff.feature.services.usefullinks.serviceSummary.domain.usecase.GetServiceSummaryUseCase;
import com.bradara.staff.feature.services.venues.domain.usecase.GetEventVenuesWithUserSelectionUseCase;
import com.bradara.staff.feature.services.venues.mvp.presenter.VenuesSelectorPresenter_MembersInjector;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Passing instances to VenuesSelectorPresenter_MembersInjector compiles only because
 * UsefulLinksPresenter is a VenuesSelectorPresenter, so that class's field is set here as well.
 */
public final class UsefulLinksPresenter_MembersInjector implements MembersInjector<UsefulLinksPresenter> {
  private final Provider<GlobalResourceManager> globalResourceManagerProvider;

  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  /**
   * Feeds a field declared on the venues selector presenter, not on UsefulLinksPresenter.
   */
  private final Provider<GetEventVenuesWithUserSelectionUseCase> getEventVenuesWithUserSelectionUseCaseProvider;

  private final Provider<GetUsefulLinksListUseCase> useCaseProvider;

  private final Provider<GetServiceSummaryUseCase> getServiceSummaryUseCaseProvider;

  private final Provider<UsefulLinksResourceManager> resourceManagerProvider;

  public UsefulLinksPresenter_MembersInjector(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetEventVenuesWithUserSelectionUseCase>
          getEventVenuesWithUserSelectionUseCaseProvider,
      Provider<GetUsefulLinksListUseCase> useCaseProvider,
      Provider<GetServiceSummaryUseCase> getServiceSummaryUseCaseProvider,
      Provider<UsefulLinksResourceManager> resourceManagerProvider) {
    this.globalResourceManagerProvider = globalResourceManagerProvider;
    this.taggingPlanProvider = taggingPlanProvider;
    this.getEventVenuesWithUserSelectionUseCaseProvider = getEventVenuesWithUserSelectionUseCaseProvider;
    this.useCaseProvider = useCaseProvider;
    this.getServiceSummaryUseCaseProvider = getServiceSummaryUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  /**
   * Returns the same object the constructor would build, typed as the MembersInjector interface.
   */
  public static MembersInjector<UsefulLinksPresenter> create(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetEventVenuesWithUserSelectionUseCase>
          getEventVenuesWithUserSelectionUseCaseProvider,
      Provider<GetUsefulLinksListUseCase> useCaseProvider,
      Provider<GetServiceSummaryUseCase> getServiceSummaryUseCaseProvider,
      Provider<UsefulLinksResourceManager> resourceManagerProvider) {
    return new UsefulLinksPresenter_MembersInjector(globalResourceManagerProvider, taggingPlanProvider, getEventVenuesWithUserSelectionUseCaseProvider, useCaseProvider, getServiceSummaryUseCaseProvider, resourceManagerProvider);
  }

  @Override
  public void injectMembers(UsefulLinksPresenter instance) {
    // Fields are written from the base class down to this class. If a provider's get throws, every
    // field written before it stays set and later ones stay untouched.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, globalResourceManagerProvider.get());
    BasePresenter_MembersInjector.injectTaggingPlan(instance, taggingPlanProvider.get());
    // Delegates to the venues selector injector's static setter instead of writing the inherited
    // field directly.
    VenuesSelectorPresenter_MembersInjector.injectGetEventVenuesWithUserSelectionUseCase(instance, getEventVenuesWithUserSelectionUseCaseProvider.get());
    // Reads the provider at injection time, so a provider that creates new objects gives each
    // presenter its own use case.
    injectUseCase(instance, useCaseProvider.get());
    injectGetServiceSummaryUseCase(instance, getServiceSummaryUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  /**
   * A plain field write with no null check, so a null argument is stored as null.
   */
  public static void injectUseCase(UsefulLinksPresenter instance, GetUsefulLinksListUseCase useCase) {
    instance.useCase = useCase;
  }

  public static void injectGetServiceSummaryUseCase(UsefulLinksPresenter instance,
      GetServiceSummaryUseCase getServiceSummaryUseCase) {
    instance.getServiceSummaryUseCase = getServiceSummaryUseCase;
  }

  /**
   * Can be called on its own to swap only the resource manager, for example when setting up a
   * test.
   */
  public static void injectResourceManager(UsefulLinksPresenter instance,
      UsefulLinksResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
