/*
 * Fills the injected fields of an existing EventDetailsPresenter with a GetEventDetailsUseCase, a
 * GetVenuesCountForEventUseCase and a PreferencesHelper. injectMembers reads each provider once
 * and passes the value to a static inject method. That method assigns the presenter's field
 * directly, so those fields must be reachable from this package. The presenter is constructed
 * elsewhere; this class only sets fields on it, overwriting any value they held before.
 */
package com.bradara.staff.feature.eventdetails.mvp.presenter;

import com.bradara.staff.feature.eventdetails.domain.GetEventDetailsUseCase;
import com.bradara.staff.feature.services.venues.domain.usecase.GetVenuesCountForEventUseCase;
import com.bradara.staff.misc.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDetailsPresenter_MembersInjector implements MembersInjector<EventDetailsPresenter> {
  private final Provider<GetEventDetailsUseCase> useCaseProvider;

  private final Provider<GetVenuesCountForEventUseCase> getVenuesCountForEventUseCaseProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public EventDetailsPresenter_MembersInjector(Provider<GetEventDetailsUseCase> useCaseProvider,
      Provider<GetVenuesCountForEventUseCase> getVenuesCountForEventUseCaseProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.useCaseProvider = useCaseProvider;
    this.getVenuesCountForEventUseCaseProvider = getVenuesCountForEventUseCaseProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<EventDetailsPresenter> create(
      Provider<GetEventDetailsUseCase> useCaseProvider,
      Provider<GetVenuesCountForEventUseCase> getVenuesCountForEventUseCaseProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new EventDetailsPresenter_MembersInjector(useCaseProvider, getVenuesCountForEventUseCaseProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(EventDetailsPresenter instance) {
    // Fields are set in this order: use case, then venue-count use case, then preferences helper.
    // If a provider throws, the fields before it are already assigned and the ones after it stay
    // unset.
    injectUseCase(instance, useCaseProvider.get());
    injectGetVenuesCountForEventUseCase(instance, getVenuesCountForEventUseCaseProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Each static inject method sets one field on its own without reading any provider, for callers
   * that already hold the value.
   */
  public static void injectUseCase(EventDetailsPresenter instance, GetEventDetailsUseCase useCase) {
    instance.useCase = useCase;
  }

  public static void injectGetVenuesCountForEventUseCase(EventDetailsPresenter instance,
      GetVenuesCountForEventUseCase getVenuesCountForEventUseCase) {
    instance.getVenuesCountForEventUseCase = getVenuesCountForEventUseCase;
  }

  public static void injectPreferencesHelper(EventDetailsPresenter instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
