/*
 * Builds the object graph that injects a MyVenuesPresenter. Most dependencies come from a parent
 * EventDetailsComponent, and the resource manager comes from MyVenuesModule. The Builder collects
 * the module and the parent. build creates a default module when none was set and refuses to
 * continue without a parent. The constructor runs initialize, which links a lazy context provider
 * to the module's factory and wraps that factory so the resource manager is created at most once
 * per component. inject then writes five presenter fields and rejects any null that the parent
 * returns.
 */
package com.bradara.staff.feature.services.venues.inject;

import android.content.Context;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent;
import com.bradara.staff.feature.services.venues.mvp.presenter.MyVenuesPresenter;
import com.bradara.staff.feature.services.venues.mvp.presenter.MyVenuesPresenter_MembersInjector;
import com.bradara.staff.feature.services.venues.mvp.presenter.MyVenuesResourceManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyVenuesComponent implements MyVenuesComponent {
  /**
   * Memoized by DoubleCheck, so all presenters injected by one component share a single
   * MyVenuesResourceManager, built on the first get.
   */
  private Provider<MyVenuesResourceManager> provideMyVenuesResourceManagerProvider;

  /**
   * Reads the parent's context only when get is called, not while the component is being built.
   */
  private Provider<Context> contextProvider;

  private final EventDetailsComponent eventDetailsComponent;

  private DaggerMyVenuesComponent(MyVenuesModule myVenuesModule, EventDetailsComponent eventDetailsComponent) {
    this.eventDetailsComponent = eventDetailsComponent;
    initialize(myVenuesModule, eventDetailsComponent);
  }

  public static Builder builder() { 
    return new Builder();
  }

  private void initialize(final MyVenuesModule myVenuesModule, final EventDetailsComponent eventDetailsComponent) {
    // Must be assigned before the next line, because the factory captures this provider when it is
    // created.
    this.contextProvider = new EventDetailsContextProvider(eventDetailsComponent);
    this.provideMyVenuesResourceManagerProvider = DoubleCheck.provider(MyVenuesModule_ProvideMyVenuesResourceManagerFactory.create(myVenuesModule, contextProvider));
  }

  @Override
  public void inject(MyVenuesPresenter presenter) {
    // The instance returned by the helper is ignored, since the caller already holds the
    // presenter.
    injectMyVenuesPresenter(presenter);
  }

  private MyVenuesPresenter injectMyVenuesPresenter(MyVenuesPresenter instance) {
    // Each parent method is called again on every inject. A null result throws
    // NullPointerException, and fields set before it stay set.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, Preconditions.checkNotNull(eventDetailsComponent.globalResourceManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectTaggingPlan(instance, Preconditions.checkNotNull(eventDetailsComponent.standardTaggingPlan(), "Cannot return null from a non-@Nullable component method"));
    MyVenuesPresenter_MembersInjector.injectUseCase(instance, Preconditions.checkNotNull(eventDetailsComponent.getMyVenuesListUseCase(), "Cannot return null from a non-@Nullable component method"));
    // Comes from the cached provider, so the first inject also triggers the first context lookup
    // and module call.
    MyVenuesPresenter_MembersInjector.injectResourceManager(instance, provideMyVenuesResourceManagerProvider.get());
    MyVenuesPresenter_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(eventDetailsComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MyVenuesModule myVenuesModule;

    private EventDetailsComponent eventDetailsComponent;

    private Builder() {
    }

    public Builder myVenuesModule(MyVenuesModule myVenuesModule) {
      // Passing null throws at once instead of falling back to the default module.
      this.myVenuesModule = Preconditions.checkNotNull(myVenuesModule);
      return this;
    }

    public Builder eventDetailsComponent(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = Preconditions.checkNotNull(eventDetailsComponent);
      return this;
    }

    public MyVenuesComponent build() {
      // A missing module is replaced with a freshly built default, so calling myVenuesModule is
      // optional.
      if (myVenuesModule == null) {
        this.myVenuesModule = new MyVenuesModule();
      }
      // The parent has no default. Building without one throws IllegalStateException naming
      // EventDetailsComponent.
      Preconditions.checkBuilderRequirement(eventDetailsComponent, EventDetailsComponent.class);
      return new DaggerMyVenuesComponent(myVenuesModule, eventDetailsComponent);
    }
  }

  /**
   * Turns the parent's context() method into a Provider so the module factory can use it.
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
