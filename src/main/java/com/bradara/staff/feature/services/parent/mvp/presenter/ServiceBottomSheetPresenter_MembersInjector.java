/*
 * Assigns the use case that counts venues for an event into ServiceBottomSheetPresenter.
 * injectMembers takes one value from the stored Provider on each call, and the static inject
 * method lets a component set the field directly without building an injector.
 */
package com.bradara.staff.feature.services.parent.mvp.presenter;

import com.bradara.staff.feature.services.venues.domain.usecase.GetVenuesCountForEventUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceBottomSheetPresenter_MembersInjector implements MembersInjector<ServiceBottomSheetPresenter> {
  private final Provider<GetVenuesCountForEventUseCase> getVenuesCountForEventUseCaseProvider;

  public ServiceBottomSheetPresenter_MembersInjector(
      Provider<GetVenuesCountForEventUseCase> getVenuesCountForEventUseCaseProvider) {
    this.getVenuesCountForEventUseCaseProvider = getVenuesCountForEventUseCaseProvider;
  }

  public static MembersInjector<ServiceBottomSheetPresenter> create(
      Provider<GetVenuesCountForEventUseCase> getVenuesCountForEventUseCaseProvider) {
    return new ServiceBottomSheetPresenter_MembersInjector(getVenuesCountForEventUseCaseProvider);
  }

  @Override
  public void injectMembers(ServiceBottomSheetPresenter instance) {
    // get() runs again on every injection, so whether two presenters share one use case depends on
    // how the supplied provider scopes it.
    injectGetVenuesCountForEventUseCase(instance, getVenuesCountForEventUseCaseProvider.get());
  }

  public static void injectGetVenuesCountForEventUseCase(
      ServiceBottomSheetPresenter instance, GetVenuesCountForEventUseCase getVenuesCountForEventUseCase) {
    // This is a direct field write, so the presenter field must be visible from this package and
    // cannot be private.
    instance.getVenuesCountForEventUseCase = getVenuesCountForEventUseCase;
  }
}
