/*
 * Builds a component for the opening-hours details screen on top of an EventDetailsComponent and
 * uses it to fill an OpeningHoursDetailsPresenter. The Builder requires the parent component and
 * creates a default OpeningHoursDetailsModule when none was given. initialize then wires two
 * providers: one that reads a context from the parent, and a cached resource-manager provider that
 * the module builds from that context. Injection first sets the two base-presenter fields from the
 * parent, each null-checked at call time. It then sets the screen's own resource manager, which is
 * the same object for every presenter injected by one component.
 */
package com.bradara.staff.feature.openinghoursdetails.inject;

import android.content.Context;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent;
import com.bradara.staff.feature.openinghoursdetails.mvp.presenter.OpeningHoursDetailsPresenter;
import com.bradara.staff.feature.openinghoursdetails.mvp.presenter.OpeningHoursDetailsPresenter_MembersInjector;
import com.bradara.staff.feature.openinghoursdetails.mvp.presenter.OpeningHoursDetailsResourceManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOpeningHoursDetailsComponent implements OpeningHoursDetailsComponent {
  private final EventDetailsComponent eventDetailsComponent;

  private Provider<Context> contextProvider;

  private Provider<OpeningHoursDetailsResourceManager> provideOpeningHoursDetailsResourceManagerProvider;

  private DaggerOpeningHoursDetailsComponent(
      OpeningHoursDetailsModule openingHoursDetailsModuleParam,
      EventDetailsComponent eventDetailsComponentParam) {
    this.eventDetailsComponent = eventDetailsComponentParam;
    initialize(openingHoursDetailsModuleParam, eventDetailsComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final OpeningHoursDetailsModule openingHoursDetailsModuleParam,
      final EventDetailsComponent eventDetailsComponentParam) {
    this.contextProvider = new EventDetailsComponentContextProvider(eventDetailsComponentParam);
    // The module factory asks contextProvider for a Context only when it builds. DoubleCheck makes
    // that happen once, so the resource manager keeps the context obtained on the first injection.
    this.provideOpeningHoursDetailsResourceManagerProvider = DoubleCheck.provider(OpeningHoursDetailsModule_ProvideOpeningHoursDetailsResourceManagerFactory.create(openingHoursDetailsModuleParam, contextProvider));
  }

  @Override
  public void inject(OpeningHoursDetailsPresenter openingHoursDetailsPresenter) {
    injectOpeningHoursDetailsPresenter(openingHoursDetailsPresenter);
  }

  /**
   * Base-class fields are set before the subclass field. A null from the parent's
   * globalResourceManager or standardTaggingPlan throws a NullPointerException before the resource
   * manager is ever created.
   */
  private OpeningHoursDetailsPresenter injectOpeningHoursDetailsPresenter(
      OpeningHoursDetailsPresenter instance) {
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, Preconditions.checkNotNull(eventDetailsComponent.globalResourceManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectTaggingPlan(instance, Preconditions.checkNotNull(eventDetailsComponent.standardTaggingPlan(), "Cannot return null from a non-@Nullable component method"));
    OpeningHoursDetailsPresenter_MembersInjector.injectResourceManager(instance, provideOpeningHoursDetailsResourceManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private OpeningHoursDetailsModule openingHoursDetailsModule;

    private EventDetailsComponent eventDetailsComponent;

    private Builder() {
    }

    public Builder openingHoursDetailsModule(OpeningHoursDetailsModule openingHoursDetailsModule) {
      this.openingHoursDetailsModule = Preconditions.checkNotNull(openingHoursDetailsModule);
      return this;
    }

    public Builder eventDetailsComponent(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = Preconditions.checkNotNull(eventDetailsComponent);
      return this;
    }

    /**
     * The module is optional: a missing one is replaced with a fresh OpeningHoursDetailsModule
     * built by its no-argument constructor. A missing parent component makes
     * checkBuilderRequirement throw an IllegalStateException.
     */
    public OpeningHoursDetailsComponent build() {
      if (openingHoursDetailsModule == null) {
        this.openingHoursDetailsModule = new OpeningHoursDetailsModule();
      }
      Preconditions.checkBuilderRequirement(eventDetailsComponent, EventDetailsComponent.class);
      return new DaggerOpeningHoursDetailsComponent(openingHoursDetailsModule, eventDetailsComponent);
    }
  }

  /**
   * Calls context() on the parent at every get() and rejects null. It never holds a Context
   * itself.
   */
  private static class EventDetailsComponentContextProvider implements Provider<Context> {
    private final EventDetailsComponent eventDetailsComponent;

    EventDetailsComponentContextProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(eventDetailsComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
