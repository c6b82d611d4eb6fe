/*
 * Builds a component that injects ServicePanelPresenter from a ServicePanelModule and a parent
 * EventDetailsComponent. The Builder collects both. The module falls back to a fresh instance, but
 * the parent is mandatory. The constructor runs initialize once, which adapts the parent's context
 * into a Provider and wraps the module's resource manager factory in DoubleCheck. That way the
 * resource manager is created lazily on the first inject and then reused by every later presenter.
 * The tagging plan is not cached and is asked from the parent on each inject.
 */
package com.bradara.staff.feature.services.panel.inject;

import android.content.Context;

import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent;
import com.bradara.staff.feature.services.panel.presenter.ServicePanelPresenter;
import com.bradara.staff.feature.services.panel.presenter.ServicePanelPresenter_MembersInjector;
import com.bradara.staff.feature.services.panel.presenter.ServicePanelResourceManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerServicePanelComponent implements ServicePanelComponent {
  private final EventDetailsComponent eventDetailsComponent;

  /**
   * Not final because initialize sets it after the constructor has stored the parent.
   */
  private Provider<Context> contextProvider;

  private Provider<ServicePanelResourceManager> provideServicesListResourceManagerProvider;

  private DaggerServicePanelComponent(ServicePanelModule servicePanelModule,
      EventDetailsComponent eventDetailsComponentParam) {
    this.eventDetailsComponent = eventDetailsComponentParam;
    initialize(servicePanelModule, eventDetailsComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(ServicePanelModule servicePanelModule,
      EventDetailsComponent eventDetailsComponentParam) {
    this.contextProvider = new EventDetailsContextProvider(eventDetailsComponentParam);
    // DoubleCheck memoizes the factory. The context is requested and ServicePanelResourceManager
    // built only on the first get(), and the same object is returned afterwards for this component
    // instance.
    this.provideServicesListResourceManagerProvider = DoubleCheck.provider(ServicePanelModule_ProvideServicesListResourceManagerFactory.create(servicePanelModule, contextProvider));
  }

  @Override
  public void inject(ServicePanelPresenter servicePanelPresenter) {
    injectServicePanelPresenter(servicePanelPresenter);
  }

  private ServicePanelPresenter injectServicePanelPresenter(ServicePanelPresenter instance) {
    ServicePanelPresenter_MembersInjector.injectResourceManager(instance, provideServicesListResourceManagerProvider.get());
    // If the parent returns null, checkNotNull throws NullPointerException with this message
    // instead of storing null.
    ServicePanelPresenter_MembersInjector.injectTaggingPlan(instance, Preconditions.checkNotNull(eventDetailsComponent.standardTaggingPlan(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ServicePanelModule servicePanelModule;

    private EventDetailsComponent eventDetailsComponent;

    private Builder() {
    }

    public Builder servicePanelModule(ServicePanelModule servicePanelModule) {
      this.servicePanelModule = Preconditions.checkNotNull(servicePanelModule);
      return this;
    }

    public Builder eventDetailsComponent(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = Preconditions.checkNotNull(eventDetailsComponent);
      return this;
    }

    public ServicePanelComponent build() {
      // A module is optional: leaving it unset yields a default ServicePanelModule.
      if (servicePanelModule == null) {
        this.servicePanelModule = new ServicePanelModule();
      }
      // Throws IllegalStateException when eventDetailsComponent(...) was never called.
      Preconditions.checkBuilderRequirement(eventDetailsComponent, EventDetailsComponent.class);
      return new DaggerServicePanelComponent(servicePanelModule, eventDetailsComponent);
    }
  }

  /**
   * Adapts the parent's context() call into a Provider so the factory can ask for the context only
   * when it builds the resource manager, with a null check on every call.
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
