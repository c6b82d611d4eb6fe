/*
 * Fills the dependency fields of a ContactListPresenter from five providers held by this injector.
 * The constructor and create only capture the providers. Each injectMembers call asks every
 * provider for a value, so whether presenters share instances depends on the providers supplied.
 * Fields are written in a fixed order: the two base presenter fields, then the venue selection use
 * case, then this presenter's own two fields. The static inject methods assign fields directly, so
 * a component can call them without building an injector.
 */
package com.bradara.staff.feature.services.contacts.mvp.presenter;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.feature.services.contacts.domain.usecase.GetContactListUseCase;
import com.bradara.staff.feature.services.venues.domain.usecase.GetEventVenuesWithUserSelectionUseCase;
import com.bradara.staff.feature.services.venues.mvp.presenter.VenuesSelectorPresenter_MembersInjector;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class ContactListPresenter_MembersInjector implements MembersInjector<ContactListPresenter> {
  /**
   * Each provider below is kept for the injector's lifetime and queried once per injectMembers
   * call, never at construction time.
   */
  private final Provider<GlobalResourceManager> globalResourceManagerProvider;

  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  private final Provider<GetEventVenuesWithUserSelectionUseCase> getEventVenuesWithUserSelectionUseCaseProvider;

  private final Provider<GetContactListUseCase> getContactListUseCaseProvider;

  /**
   * Any Provider<String> passed in is used as given; the eventAnalyticsName qualifier only matters
   * to whatever builds this injector.
   */
  private final Provider<String> eventAnalyticsNameProvider;

  public ContactListPresenter_MembersInjector(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetEventVenuesWithUserSelectionUseCase> getEventVenuesWithUserSelectionUseCaseProvider,
      Provider<GetContactListUseCase> getContactListUseCaseProvider,
      Provider<String> eventAnalyticsNameProvider) {
    this.globalResourceManagerProvider = globalResourceManagerProvider;
    this.taggingPlanProvider = taggingPlanProvider;
    this.getEventVenuesWithUserSelectionUseCaseProvider = getEventVenuesWithUserSelectionUseCaseProvider;
    this.getContactListUseCaseProvider = getContactListUseCaseProvider;
    this.eventAnalyticsNameProvider = eventAnalyticsNameProvider;
  }

  /**
   * Same as the constructor, but typed as the MembersInjector interface; the arguments must keep
   * the same order, because the two use case providers and the two base providers are not
   * interchangeable at the call site.
   */
  public static MembersInjector<ContactListPresenter> create(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetEventVenuesWithUserSelectionUseCase> getEventVenuesWithUserSelectionUseCaseProvider,
      Provider<GetContactListUseCase> getContactListUseCaseProvider,
      Provider<String> eventAnalyticsNameProvider) {
    return new ContactListPresenter_MembersInjector(globalResourceManagerProvider, taggingPlanProvider, getEventVenuesWithUserSelectionUseCaseProvider, getContactListUseCaseProvider, eventAnalyticsNameProvider);
  }

  @Override
  public void injectMembers(ContactListPresenter instance) {
    // Base presenter fields come first, through the base injector's static setters rather than
    // direct assignment.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, globalResourceManagerProvider.get());
    BasePresenter_MembersInjector.injectTaggingPlan(instance, taggingPlanProvider.get());
    // The venue use case is set through VenuesSelectorPresenter_MembersInjector, so that helper's
    // setter must accept a ContactListPresenter for this call to compile.
    VenuesSelectorPresenter_MembersInjector.injectGetEventVenuesWithUserSelectionUseCase(instance, getEventVenuesWithUserSelectionUseCaseProvider.get());
    injectGetContactListUseCase(instance, getContactListUseCaseProvider.get());
    injectEventAnalyticsName(instance, eventAnalyticsNameProvider.get());
  }

  /**
   * Direct field assignment, so getContactListUseCase must stay visible to this package; a null
   * argument is stored as is.
   */
  public static void injectGetContactListUseCase(ContactListPresenter instance,
      GetContactListUseCase getContactListUseCase) {
    instance.getContactListUseCase = getContactListUseCase;
  }

  @Named("eventAnalyticsName")
  public static void injectEventAnalyticsName(ContactListPresenter instance,
      String eventAnalyticsName) {
    instance.eventAnalyticsName = eventAnalyticsName;
  }
}
