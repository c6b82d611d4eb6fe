/*
 * Builds the ActivityDetails object graph on top of a parent EventDetailsComponent and uses it to
 * fill ActivityDetailsPresenter fields. The Builder collects a module, defaulting to a new
 * ActivityDetailsModule, and the required parent. The constructor then wires the providers in
 * initialize. The use case and the ActivityDetailsResourceManager come from the module factories
 * wrapped in DoubleCheck, so each is created once per component. The server, context, global
 * resource manager, tagging plan and analytics name are all read from the parent. inject writes
 * the base-presenter fields before the feature fields.
 */
package com.bradara.staff.feature.activitydetails.inject;

import android.content.Context;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.feature.activitydetails.domain.usecase.GetActivityDetailsUseCase;
import com.bradara.staff.feature.activitydetails.mvp.presenter.ActivityDetailsPresenter;
import com.bradara.staff.feature.activitydetails.mvp.presenter.ActivityDetailsPresenter_MembersInjector;
import com.bradara.staff.feature.activitydetails.mvp.presenter.ActivityDetailsResourceManager;
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer;
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityDetailsComponent implements ActivityDetailsComponent {
  private final EventDetailsComponent eventDetailsComponent;

  /**
   * This adapter reads the server from the parent on each get. It is kept as a field so the
   * use-case factory can depend on it.
   */
  private Provider<EventLocationsServer> eventLocationsServerProvider;

  private Provider<GetActivityDetailsUseCase> provideGetActivityDetailsUseCaseProvider;

  private Provider<Context> contextProvider;

  private Provider<ActivityDetailsResourceManager> provideActivityDetailsResourceManagerProvider;

  private DaggerActivityDetailsComponent(ActivityDetailsModule activityDetailsModuleParam,
      EventDetailsComponent eventDetailsComponentParam) {
    this.eventDetailsComponent = eventDetailsComponentParam;
    // The provider fields stay null until initialize runs, so it has to finish in the constructor
    // before inject can be called.
    initialize(activityDetailsModuleParam, eventDetailsComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityDetailsModule activityDetailsModuleParam,
      final EventDetailsComponent eventDetailsComponentParam) {
    this.eventLocationsServerProvider = new EventLocationsServerProvider(eventDetailsComponentParam);
    // DoubleCheck caches the first result, so every presenter injected through this component
    // shares one GetActivityDetailsUseCase. The server is fetched from the parent only on that
    // first call.
    this.provideGetActivityDetailsUseCaseProvider = DoubleCheck.provider(ActivityDetailsModule_ProvideGetActivityDetailsUseCaseFactory.create(activityDetailsModuleParam, eventLocationsServerProvider));
    this.contextProvider = new ContextProvider(eventDetailsComponentParam);
    this.provideActivityDetailsResourceManagerProvider = DoubleCheck.provider(ActivityDetailsModule_ProvideActivityDetailsResourceManagerFactory.create(activityDetailsModuleParam, contextProvider));
  }

  @Override
  public void inject(ActivityDetailsPresenter activityDetailsPresenter) {
    injectActivityDetailsPresenter(activityDetailsPresenter);
  }

  private ActivityDetailsPresenter injectActivityDetailsPresenter(
      ActivityDetailsPresenter instance) {
    // Parent values are read straight from EventDetailsComponent on every injection, not through
    // cached providers. A null return from the parent fails here with a NullPointerException.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, Preconditions.checkNotNull(eventDetailsComponent.globalResourceManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectTaggingPlan(instance, Preconditions.checkNotNull(eventDetailsComponent.standardTaggingPlan(), "Cannot return null from a non-@Nullable component method"));
    ActivityDetailsPresenter_MembersInjector.injectGetActivityDetailsUseCase(instance, provideGetActivityDetailsUseCaseProvider.get());
    ActivityDetailsPresenter_MembersInjector.injectResourceManager(instance, provideActivityDetailsResourceManagerProvider.get());
    ActivityDetailsPresenter_MembersInjector.injectEventAnalyticsName(instance, Preconditions.checkNotNull(eventDetailsComponent.eventAnalyticsName(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ActivityDetailsModule activityDetailsModule;

    private EventDetailsComponent eventDetailsComponent;

    private Builder() {
    }

    public Builder activityDetailsModule(ActivityDetailsModule activityDetailsModule) {
      this.activityDetailsModule = Preconditions.checkNotNull(activityDetailsModule);
      return this;
    }

    public Builder eventDetailsComponent(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = Preconditions.checkNotNull(eventDetailsComponent);
      return this;
    }

    public ActivityDetailsComponent build() {
      if (activityDetailsModule == null) {
        this.activityDetailsModule = new ActivityDetailsModule();
      }
      // The parent has no default: build throws IllegalStateException if eventDetailsComponent was
      // never set, whereas a missing module is quietly replaced.
      Preconditions.checkBuilderRequirement(eventDetailsComponent, EventDetailsComponent.class);
      return new DaggerActivityDetailsComponent(activityDetailsModule, eventDetailsComponent);
    }
  }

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

  /**
   * Like EventLocationsServerProvider, this defers the call to the parent's context() until get.
   * It is wrapped by the resource manager's DoubleCheck, so the parent is asked for a context when
   * the resource manager is first needed.
   */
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
