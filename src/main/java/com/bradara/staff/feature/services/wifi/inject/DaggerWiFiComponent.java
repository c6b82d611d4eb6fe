/*
 * Fills a WiFiPresenter from two sources: objects exposed by an EventDetailsComponent and objects
 * built by a WiFiModule. The Builder collects both, initialize turns them into providers once at
 * construction, and each inject call then reads those providers to set the presenter's fields. The
 * use case and resource manager are wrapped in DoubleCheck, so every presenter this component
 * injects shares one instance of each. The event-details objects are requested again on every
 * inject.
 */
package com.bradara.staff.feature.services.wifi.inject;

import android.content.Context;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer;
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent;
import com.bradara.staff.feature.services.venues.mvp.presenter.VenuesSelectorPresenter_MembersInjector;
import com.bradara.staff.feature.services.wifi.domain.usecase.GetWiFiListUseCase;
import com.bradara.staff.feature.services.wifi.mvp.presenter.WiFiPresenter;
import com.bradara.staff.feature.services.wifi.mvp.presenter.WiFiPresenter_MembersInjector;
import com.bradara.staff.feature.services.wifi.mvp.presenter.WiFiResourceManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWiFiComponent implements WiFiComponent {
  /**
   * Kept after construction because injectWiFiPresenter reads three objects from it directly on
   * each call rather than through a cached provider.
   */
  private final EventDetailsComponent eventDetailsComponent;

  private Provider<EventLocationsServer> eventLocationsServerProvider;

  private Provider<GetWiFiListUseCase> provideGetWiFiListUseCaseProvider;

  private Provider<Context> contextProvider;

  private Provider<WiFiResourceManager> provideWiFiResourceManagerProvider;

  private DaggerWiFiComponent(WiFiModule wiFiModuleParam,
      EventDetailsComponent eventDetailsComponentParam) {
    this.eventDetailsComponent = eventDetailsComponentParam;
    initialize(wiFiModuleParam, eventDetailsComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final WiFiModule wiFiModuleParam,
      final EventDetailsComponent eventDetailsComponentParam) {
    // Each adapter must be assigned before the factory that captures it is created; otherwise the
    // factory would hold a null provider and fail on get().
    this.eventLocationsServerProvider = new EventLocationsServerProvider(eventDetailsComponentParam);
    // DoubleCheck caches the first result, so the module method runs once per component and later
    // presenters get the same use case.
    this.provideGetWiFiListUseCaseProvider = DoubleCheck.provider(WiFiModule_ProvideGetWiFiListUseCaseFactory.create(wiFiModuleParam, eventLocationsServerProvider));
    this.contextProvider = new ContextProvider(eventDetailsComponentParam);
    // The Context is fetched from the parent only when this provider is first resolved.
    this.provideWiFiResourceManagerProvider = DoubleCheck.provider(WiFiModule_ProvideWiFiResourceManagerFactory.create(wiFiModuleParam, contextProvider));
  }

  @Override
  public void inject(WiFiPresenter wiFiPresenter) {
    injectWiFiPresenter(wiFiPresenter);
  }

  /**
   * Sets the base presenter fields first, then the venue-selector use case, then the two WiFi
   * fields, and returns the instance it was given.
   */
  private WiFiPresenter injectWiFiPresenter(WiFiPresenter instance) {
    // A null from the parent component throws a NullPointerException with this message instead of
    // leaving the field null.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, Preconditions.checkNotNull(eventDetailsComponent.globalResourceManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectTaggingPlan(instance, Preconditions.checkNotNull(eventDetailsComponent.standardTaggingPlan(), "Cannot return null from a non-@Nullable component method"));
    VenuesSelectorPresenter_MembersInjector.injectGetEventVenuesWithUserSelectionUseCase(instance, Preconditions.checkNotNull(eventDetailsComponent.getMyVenuesListUseCase(), "Cannot return null from a non-@Nullable component method"));
    WiFiPresenter_MembersInjector.injectUseCase(instance, provideGetWiFiListUseCaseProvider.get());
    WiFiPresenter_MembersInjector.injectResourceManager(instance, provideWiFiResourceManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private WiFiModule wiFiModule;

    private EventDetailsComponent eventDetailsComponent;

    private Builder() {
    }

    public Builder wiFiModule(WiFiModule wiFiModule) {
      // An explicit null is rejected here, so it cannot bypass the default that build supplies.
      this.wiFiModule = Preconditions.checkNotNull(wiFiModule);
      return this;
    }

    public Builder eventDetailsComponent(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = Preconditions.checkNotNull(eventDetailsComponent);
      return this;
    }

    public WiFiComponent build() {
      if (wiFiModule == null) {
        // The module is optional; a default one is created when the caller sets none.
        this.wiFiModule = new WiFiModule();
      }
      // Throws IllegalStateException when eventDetailsComponent was never set.
      Preconditions.checkBuilderRequirement(eventDetailsComponent, EventDetailsComponent.class);
      return new DaggerWiFiComponent(wiFiModule, eventDetailsComponent);
    }
  }

  /**
   * Calls the parent on every get() and keeps nothing itself; the caching comes from the
   * DoubleCheck wrapper in initialize.
   */
  private static class EventLocationsServerProvider implements Provider<EventLocationsServer> {
    private final EventDetailsComponent eventDetailsComponent;

    EventLocationsServerProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public EventLocationsServer get() {
      return Preconditions.checkNotNull(eventDetailsComponent.eventLocationsServer(), "Cannot return null from a non-@Nullable component method");
    }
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
}
