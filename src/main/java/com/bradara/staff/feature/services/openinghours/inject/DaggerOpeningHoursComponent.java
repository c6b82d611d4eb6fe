/*
 * Builds the object graph for OpeningHoursPresenter from a parent EventDetailsComponent and an
 * OpeningHoursModule, then injects the presenter's fields. It follows the same path as the maps
 * component: a Builder, one initialize run, then inject calls. initialize wires providers backed
 * by the parent into module factories wrapped by DoubleCheck, and inject mixes those cached values
 * with fresh parent lookups. It adds one more member, the event analytics name, read from the
 * parent on every injection.
 */
package com.bradara.staff.feature.services.openinghours.inject;

import android.content.Context;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer;
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent;
import com.bradara.staff.feature.services.openinghours.domain.usecase.GetOpeningHoursListUseCase;
import com.bradara.staff.feature.services.openinghours.mvp.presenter.OpeningHoursPresenter;
import com.bradara.staff.feature.services.openinghours.mvp.presenter.OpeningHoursPresenter_MembersInjector;
import com.bradara.staff.feature.services.openinghours.mvp.presenter.OpeningHoursResourceManager;
import com.bradara.staff.feature.services.venues.mvp.presenter.VenuesSelectorPresenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOpeningHoursComponent implements OpeningHoursComponent {
  private Provider<EventLocationsServer> eventLocationsServerProvider;

  private Provider<GetOpeningHoursListUseCase> provideGetOpeningHoursListUseCaseProvider;

  private Provider<Context> contextProvider;

  private Provider<OpeningHoursResourceManager> provideOpeningHoursResourceManagerProvider;

  /**
   * Used on every inject for the lookups not routed through providers, including
   * eventAnalyticsName.
   */
  private final EventDetailsComponent eventDetailsComponent;

  private DaggerOpeningHoursComponent(OpeningHoursModule openingHoursModuleParam,
      EventDetailsComponent eventDetailsComponentParam) {
    this.eventDetailsComponent = eventDetailsComponentParam;
    initialize(openingHoursModuleParam, eventDetailsComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final OpeningHoursModule openingHoursModuleParam,
      final EventDetailsComponent eventDetailsComponentParam) {
    this.eventLocationsServerProvider = new EventDetailsEventLocationsServerProvider(eventDetailsComponentParam);
    // Needs eventLocationsServerProvider already assigned, since create stores the reference it
    // receives. DoubleCheck then keeps the first successful use case for the life of this
    // component.
    this.provideGetOpeningHoursListUseCaseProvider = DoubleCheck.provider(OpeningHoursModule_ProvideGetOpeningHoursListUseCaseFactory.create(openingHoursModuleParam, eventLocationsServerProvider));
    this.contextProvider = new EventDetailsContextProvider(eventDetailsComponentParam);
    // Likewise needs contextProvider set first; one OpeningHoursResourceManager is kept per
    // component.
    this.provideOpeningHoursResourceManagerProvider = DoubleCheck.provider(OpeningHoursModule_ProvideOpeningHoursResourceManagerFactory.create(openingHoursModuleParam, contextProvider));

  }

  @Override
  public void inject(OpeningHoursPresenter openingHoursPresenter) {
    injectOpeningHoursPresenter(openingHoursPresenter);
  }

  /**
   * The order is: global resource manager, tagging plan, venue-selector use case, opening-hours
   * use case, resource manager, then analytics name. Four of these values come straight from the
   * parent on each call, and a null throws NullPointerException while leaving earlier fields set.
   * For example, if eventAnalyticsName() returns null, the other five fields are already assigned
   * when the exception is raised. The use case and resource manager come from cached providers, so
   * two presenters injected by one component share them.
   */
  private OpeningHoursPresenter injectOpeningHoursPresenter(OpeningHoursPresenter instance) {
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, Preconditions.checkNotNull(eventDetailsComponent.globalResourceManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectTaggingPlan(instance, Preconditions.checkNotNull(eventDetailsComponent.standardTaggingPlan(), "Cannot return null from a non-@Nullable component method"));
    VenuesSelectorPresenter_MembersInjector.injectGetEventVenuesWithUserSelectionUseCase(instance, Preconditions.checkNotNull(eventDetailsComponent.getMyVenuesListUseCase(), "Cannot return null from a non-@Nullable component method"));
    OpeningHoursPresenter_MembersInjector.injectUseCase(instance, provideGetOpeningHoursListUseCaseProvider.get());
    OpeningHoursPresenter_MembersInjector.injectResourceManager(instance, provideOpeningHoursResourceManagerProvider.get());
    OpeningHoursPresenter_MembersInjector.injectEventAnalyticsName(instance, Preconditions.checkNotNull(eventDetailsComponent.eventAnalyticsName(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each setter rejects null immediately, and a repeat call overwrites the value stored before.
   */
  public static final class Builder {
    private OpeningHoursModule openingHoursModule;

    private EventDetailsComponent eventDetailsComponent;

    private Builder() {
    }

    public Builder openingHoursModule(OpeningHoursModule openingHoursModule) {
      this.openingHoursModule = Preconditions.checkNotNull(openingHoursModule);
      return this;
    }

    public Builder eventDetailsComponent(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = Preconditions.checkNotNull(eventDetailsComponent);
      return this;
    }

    /**
     * OpeningHoursModule is optional and defaults to a new instance. EventDetailsComponent is
     * required, and checkBuilderRequirement throws IllegalStateException when it was never
     * supplied.
     */
    public OpeningHoursComponent build() {
      if (openingHoursModule == null) {
        this.openingHoursModule = new OpeningHoursModule();
      }
      Preconditions.checkBuilderRequirement(eventDetailsComponent, EventDetailsComponent.class);
      return new DaggerOpeningHoursComponent(openingHoursModule, eventDetailsComponent);
    }
  }

  /**
   * Asks the parent for eventLocationsServer() on each get() and rejects null; only the
   * DoubleCheck wrapper in initialize keeps the result.
   */
  private static class EventDetailsEventLocationsServerProvider implements Provider<EventLocationsServer> {
    private final EventDetailsComponent eventDetailsComponent;

    EventDetailsEventLocationsServerProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public EventLocationsServer get() {
      return Preconditions.checkNotNull(eventDetailsComponent.eventLocationsServer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same lazy, uncached adapter for the parent's context(), with the same null rejection.
   */
  private static class EventDetailsContextProvider implements Provider<Context> {
    private final EventDetailsComponent eventDetailsComponent;

    EventDetailsContextProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(eventDetailsComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
