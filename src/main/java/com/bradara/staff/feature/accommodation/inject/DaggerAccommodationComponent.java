/*
 * Builds the accommodation feature's object graph on an EventDetailsComponent and uses it to fill
 * an AccommodationPresenter's fields. The Builder collects the module and the parent component,
 * and the constructor calls initialize to wire a cached resource-manager provider. inject then
 * sets the two BasePresenter fields and the two accommodation fields in one pass. The resource
 * manager is created once per component instance, while the global resource manager, tagging plan
 * and analytics name are requested from the parent on every inject call.
 */
package com.bradara.staff.feature.accommodation.inject;

import android.content.Context;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.feature.accommodation.mvp.presenter.AccommodationPresenter;
import com.bradara.staff.feature.accommodation.mvp.presenter.AccommodationPresenter_MembersInjector;
import com.bradara.staff.feature.accommodation.mvp.presenter.AccommodationResourceManager;
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAccommodationComponent implements AccommodationComponent {
  private Provider<Context> contextProvider;

  private Provider<AccommodationResourceManager> provideAccommodationResourceManagerProvider;

  /**
   * Kept for the life of this component and queried on every injection.
   */
  private final EventDetailsComponent eventDetailsComponent;

  private DaggerAccommodationComponent(AccommodationModule accommodationModuleParam,
      EventDetailsComponent eventDetailsComponentParam) {
    this.eventDetailsComponent = eventDetailsComponentParam;
    initialize(accommodationModuleParam, eventDetailsComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AccommodationModule accommodationModuleParam,
      final EventDetailsComponent eventDetailsComponentParam) {
    // DoubleCheck makes the factory run only on the first get(), so the parent's Context is
    // fetched once and every presenter injected by this component gets the same
    // AccommodationResourceManager; contextProvider is assigned inside the call and read only
    // through the factory.
    this.provideAccommodationResourceManagerProvider = DoubleCheck.provider(AccommodationModule_ProvideAccommodationResourceManagerFactory.create(accommodationModuleParam, this.contextProvider = new ContextProvider(eventDetailsComponentParam)));
  }

  @Override
  public void inject(AccommodationPresenter accommodationPresenter) {
    injectAccommodationPresenter(accommodationPresenter);
  }

  private AccommodationPresenter injectAccommodationPresenter(AccommodationPresenter instance) {
    // Each parent value is null-checked before it is assigned, so a parent returning null throws
    // NullPointerException here, naming the non-@Nullable component method, rather than failing
    // later in the presenter.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, Preconditions.checkNotNull(eventDetailsComponent.globalResourceManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectTaggingPlan(instance, Preconditions.checkNotNull(eventDetailsComponent.standardTaggingPlan(), "Cannot return null from a non-@Nullable component method"));
    // The first injection triggers creation of the resource manager; later injections reuse the
    // cached one.
    AccommodationPresenter_MembersInjector.injectResourceManager(instance, provideAccommodationResourceManagerProvider.get());
    AccommodationPresenter_MembersInjector.injectEventAnalyticsName(instance, Preconditions.checkNotNull(eventDetailsComponent.eventAnalyticsName(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static class ContextProvider implements Provider<Context> {
    private final EventDetailsComponent eventDetailsComponent;

    ContextProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(eventDetailsComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private AccommodationModule accommodationModule;

    private EventDetailsComponent eventDetailsComponent;

    private Builder() {
    }

    public Builder accommodationModule(AccommodationModule accommodationModule) {
      this.accommodationModule = Preconditions.checkNotNull(accommodationModule);
      return this;
    }

    public Builder eventDetailsComponent(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = Preconditions.checkNotNull(eventDetailsComponent);
      return this;
    }

    public AccommodationComponent build() {
      // The module is optional: when none was set, a default one is created.
      if (accommodationModule == null) {
        this.accommodationModule = new AccommodationModule();
      }
      // The parent component is required; build() throws IllegalStateException when
      // eventDetailsComponent was never set.
      Preconditions.checkBuilderRequirement(eventDetailsComponent, EventDetailsComponent.class);
      return new DaggerAccommodationComponent(accommodationModule, eventDetailsComponent);
    }
  }
}
