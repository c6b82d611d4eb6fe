/*
 * Builds the object graph for MapsPresenter from a parent EventDetailsComponent and a MapsModule,
 * then fills the presenter's fields through inject. The Builder gathers both inputs, and the
 * private constructor runs initialize once. initialize chains providers backed by the parent into
 * module factories wrapped by DoubleCheck. Each later inject call reads those cached providers
 * together with fresh lookups on the parent component. As a result, one component holds one
 * map-list use case and one resource manager, shared by every presenter it injects.
 */
package com.bradara.staff.feature.services.maps.inject;

import android.content.Context;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer;
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent;
import com.bradara.staff.feature.services.maps.domain.usecase.GetMapListUseCase;
import com.bradara.staff.feature.services.maps.mvp.presenter.MapsPresenter;
import com.bradara.staff.feature.services.maps.mvp.presenter.MapsPresenter_MembersInjector;
import com.bradara.staff.feature.services.maps.mvp.presenter.MapsResourceManager;
import com.bradara.staff.feature.services.venues.mvp.presenter.VenuesSelectorPresenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMapsComponent implements MapsComponent {
  private Provider<EventLocationsServer> eventLocationsServerProvider;

  private Provider<GetMapListUseCase> provideGetMapsListUseCaseProvider;

  private Provider<Context> contextProvider;

  private Provider<MapsResourceManager> provideMapsResourceManagerProvider;

  /**
   * Kept for the lookups that injectMapsPresenter makes directly on every call, unlike the
   * dependencies reached through the cached providers above.
   */
  private final EventDetailsComponent eventDetailsComponent;

  private DaggerMapsComponent(MapsModule mapsModuleParam, EventDetailsComponent eventDetailsComponentParam) {
    this.eventDetailsComponent = eventDetailsComponentParam;
    initialize(mapsModuleParam, eventDetailsComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final MapsModule mapsModuleParam,
      final EventDetailsComponent eventDetailsComponentParam) {
    this.eventLocationsServerProvider = new EventDetailsEventLocationsServerProvider(eventDetailsComponentParam);
    // The factory stores the value eventLocationsServerProvider has right now, so the line above
    // must run first; if the two lines were swapped, the factory would hold null and fail on its
    // first get(). DoubleCheck keeps the first successful result, so the use case is built once
    // per component.
    this.provideGetMapsListUseCaseProvider = DoubleCheck.provider(MapsModule_ProvideGetMapsListUseCaseFactory.create(mapsModuleParam, eventLocationsServerProvider));
    this.contextProvider = new EventDetailsContextProvider(eventDetailsComponentParam);
    // The same ordering rule applies: contextProvider must be assigned before this factory stores
    // it, and DoubleCheck then keeps a single MapsResourceManager for this component.
    this.provideMapsResourceManagerProvider = DoubleCheck.provider(MapsModule_ProvideMapsResourceManagerFactory.create(mapsModuleParam, contextProvider));

  }

  @Override
  public void inject(MapsPresenter mapsPresenter) {
    injectMapsPresenter(mapsPresenter);
  }

  /**
   * Sets members in a fixed order: the global resource manager and tagging plan, then the
   * venue-selector use case, then the map use case and resource manager. The first three are asked
   * of the parent on every call. A null from the parent throws NullPointerException and leaves the
   * fields set before it in place. The last two come from the cached providers, so two presenters
   * injected by one component get the same GetMapListUseCase instance. Returns the same instance
   * it was given.
   */
  private MapsPresenter injectMapsPresenter(MapsPresenter instance) {
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, Preconditions.checkNotNull(eventDetailsComponent.globalResourceManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectTaggingPlan(instance, Preconditions.checkNotNull(eventDetailsComponent.standardTaggingPlan(), "Cannot return null from a non-@Nullable component method"));
    VenuesSelectorPresenter_MembersInjector.injectGetEventVenuesWithUserSelectionUseCase(instance, Preconditions.checkNotNull(eventDetailsComponent.getMyVenuesListUseCase(), "Cannot return null from a non-@Nullable component method"));
    MapsPresenter_MembersInjector.injectUseCase(instance, provideGetMapsListUseCaseProvider.get());
    MapsPresenter_MembersInjector.injectResourceManager(instance, provideMapsResourceManagerProvider.get());
    return instance;
  }

  /**
   * Collects the inputs for build. Each setter rejects null at once, and a second call replaces
   * the earlier value.
   */
  public static final class Builder {
    private MapsModule mapsModule;

    private EventDetailsComponent eventDetailsComponent;

    private Builder() {
    }

    public Builder mapsModule(MapsModule mapsModule) {
      this.mapsModule = Preconditions.checkNotNull(mapsModule);
      return this;
    }

    public Builder eventDetailsComponent(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = Preconditions.checkNotNull(eventDetailsComponent);
      return this;
    }

    /**
     * A missing MapsModule is replaced by a new default one. A missing EventDetailsComponent makes
     * checkBuilderRequirement throw IllegalStateException, so eventDetailsComponent(...) must be
     * called before build.
     */
    public MapsComponent build() {
      if (mapsModule == null) {
        this.mapsModule = new MapsModule();
      }
      Preconditions.checkBuilderRequirement(eventDetailsComponent, EventDetailsComponent.class);
      return new DaggerMapsComponent(mapsModule, eventDetailsComponent);
    }
  }

  /**
   * Adapts the parent's eventLocationsServer() to a Provider, asking the parent anew on each
   * get(). Caching comes only from the DoubleCheck wrapper that consumes this provider.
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
   * The same adapter for the parent's context(), again rejecting null with a NullPointerException.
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
