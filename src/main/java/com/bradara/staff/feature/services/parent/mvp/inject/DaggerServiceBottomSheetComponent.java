/*
 * Builds a component whose only job is to give a ServiceBottomSheetPresenter the venues-count use
 * case held by a parent EventDetailsComponent. The parent is the one required input. A
 * ServiceBottomSheetModule may still be passed to the Builder, but it is only null-checked and
 * then dropped, so it affects nothing. No provider is cached: each inject asks the parent for the
 * use case again.
 */
package com.bradara.staff.feature.services.parent.mvp.inject;

import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent;
import com.bradara.staff.feature.services.parent.mvp.presenter.ServiceBottomSheetPresenter;
import com.bradara.staff.feature.services.parent.mvp.presenter.ServiceBottomSheetPresenter_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerServiceBottomSheetComponent implements ServiceBottomSheetComponent {
  private final EventDetailsComponent eventDetailsComponent;

  private DaggerServiceBottomSheetComponent(
      EventDetailsComponent eventDetailsComponentParam) {
    this.eventDetailsComponent = eventDetailsComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ServiceBottomSheetPresenter servicesBottomSheetPresenter) {
    injectServiceBottomSheetPresenter(servicesBottomSheetPresenter);
  }

  private ServiceBottomSheetPresenter injectServiceBottomSheetPresenter(
      ServiceBottomSheetPresenter instance) {
    // A null use case from the parent throws NullPointerException with this message rather than
    // being injected.
    ServiceBottomSheetPresenter_MembersInjector.injectGetVenuesCountForEventUseCase(instance, Preconditions.checkNotNull(eventDetailsComponent.getVenuesCountForEventUseCase(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private EventDetailsComponent eventDetailsComponent;

    private Builder() {
    }

    /**
     * The argument is checked for null and then discarded, so passing null still throws even
     * though the module is never used.
     */
    @Deprecated
    public Builder serviceBottomSheetModule(ServiceBottomSheetModule serviceBottomSheetModule) {
      Preconditions.checkNotNull(serviceBottomSheetModule);
      return this;
    }

    public Builder eventDetailsComponent(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = Preconditions.checkNotNull(eventDetailsComponent);
      return this;
    }

    public ServiceBottomSheetComponent build() {
      // Throws IllegalStateException when no parent component was set. This is the only check
      // build performs.
      Preconditions.checkBuilderRequirement(eventDetailsComponent, EventDetailsComponent.class);
      return new DaggerServiceBottomSheetComponent(eventDetailsComponent);
    }
  }
}
