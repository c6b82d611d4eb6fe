/*
 * Builds the transport feature's object graph on top of an EventDetailsComponent that supplies the
 * server, the context, the global resource manager and the tagging plan. The Builder requires the
 * parent component and creates a default TransportModule if none is set. The constructor then
 * calls initialize, which connects adapter providers that read from the parent to the module's
 * factories and wraps each one in DoubleCheck. As a result, the use case and the resource manager
 * are each built at most once per component. inject fills a TransportPresenter's inherited fields
 * straight from the parent and its own fields from those cached providers.
 */
package com.bradara.staff.feature.transport.inject;

import android.content.Context;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.feature.eventdetails.data.api.EventDetailsServer;
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent;
import com.bradara.staff.feature.transport.domain.GetTransportInfoListUseCase;
import com.bradara.staff.feature.transport.mvp.presenters.TransportPresenter;
import com.bradara.staff.feature.transport.mvp.presenters.TransportPresenter_MembersInjector;
import com.bradara.staff.feature.transport.mvp.presenters.TransportResourceManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTransportComponent implements TransportComponent {
  /**
   * Kept so injectTransportPresenter can ask the parent for the global resource manager and
   * tagging plan on every injection; those two values are not cached here.
   */
  private final EventDetailsComponent eventDetailsComponent;

  private Provider<GetTransportInfoListUseCase> provideGetTransportInfoListUseCaseProvider;

  private Provider<EventDetailsServer> eventDetailsServerProvider;

  private Provider<Context> contextProvider;

  private Provider<TransportResourceManager> provideTransportResourceManagerProvider;

  private DaggerTransportComponent(TransportModule transportModuleParam,
      EventDetailsComponent eventDetailsComponentParam) {
    this.eventDetailsComponent = eventDetailsComponentParam;
    // initialize has to run inside the constructor, because the provider fields stay null until it
    // does, and inject or getTransportInfoListUseCase would fail on them.
    initialize(transportModuleParam, eventDetailsComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final TransportModule transportModuleParam,
      final EventDetailsComponent eventDetailsComponentParam) {
    // The adapter provider is created and stored in its field inside the same expression.
    // DoubleCheck memoizes, so the first get() calls the module once and every later get() returns
    // that same object. For example, inject followed by getTransportInfoListUseCase hands out one
    // shared instance.
    this.provideGetTransportInfoListUseCaseProvider = DoubleCheck.provider(TransportModule_ProvideGetTransportInfoListUseCaseFactory.create(transportModuleParam, eventDetailsServerProvider = new EventDetailsServerProvider(eventDetailsComponentParam)));
    this.provideTransportResourceManagerProvider = DoubleCheck.provider(TransportModule_ProvideTransportResourceManagerFactory.create(transportModuleParam, contextProvider = new ContextProvider(eventDetailsComponentParam)));
  }

  @Override
  public void inject(TransportPresenter transportPresenter) {
    injectTransportPresenter(transportPresenter);
  }

  @Override
  public GetTransportInfoListUseCase getTransportInfoListUseCase() {
    return provideGetTransportInfoListUseCaseProvider.get();
  }

  private TransportPresenter injectTransportPresenter(TransportPresenter instance) {
    // The parent is queried again on each injection. A null from it raises NullPointerException
    // carrying this message instead of leaving the field null.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, Preconditions.checkNotNull(eventDetailsComponent.globalResourceManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectTaggingPlan(instance, Preconditions.checkNotNull(eventDetailsComponent.standardTaggingPlan(), "Cannot return null from a non-@Nullable component method"));
    // Both values come from the DoubleCheck providers, so each presenter injected through this
    // component receives the same use case and resource manager.
    TransportPresenter_MembersInjector.injectGetTransportInfoListUseCase(instance, provideGetTransportInfoListUseCaseProvider.get());
    TransportPresenter_MembersInjector.injectResourceManager(instance, provideTransportResourceManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private TransportModule transportModule;

    private EventDetailsComponent eventDetailsComponent;

    private Builder() {
    }

    public Builder transportModule(TransportModule transportModule) {
      // A null argument fails here at once rather than later, in build or during injection.
      this.transportModule = Preconditions.checkNotNull(transportModule);
      return this;
    }

    public Builder eventDetailsComponent(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = Preconditions.checkNotNull(eventDetailsComponent);
      return this;
    }

    /**
     * The module is optional, but the parent component is not: checkBuilderRequirement throws
     * IllegalStateException if eventDetailsComponent was never set.
     */
    public TransportComponent build() {
      if (transportModule == null) {
        this.transportModule = new TransportModule();
      }
      Preconditions.checkBuilderRequirement(eventDetailsComponent, EventDetailsComponent.class);
      return new DaggerTransportComponent(transportModule, eventDetailsComponent);
    }
  }

  /**
   * Turns the parent's context() into a Provider so the module factory can accept it. Each get()
   * asks the parent again and rejects null.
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

  /**
   * Same adapter pattern for the parent's eventDetailsServer(); DoubleCheck in initialize makes
   * sure the module uses it at most once.
   */
  private static class EventDetailsServerProvider implements Provider<EventDetailsServer> {
    private final EventDetailsComponent eventDetailsComponent;

    EventDetailsServerProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public EventDetailsServer get() {
      return Preconditions.checkNotNull(eventDetailsComponent.eventDetailsServer(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
