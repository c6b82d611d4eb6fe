/*
 * Builds the accommodation timeline object graph on an EventDetailsComponent and uses it to fill
 * an AccommodationTimelinePresenter. initialize wires a chain: small adapter classes read the base
 * URL, OkHttpClient, event id and Context from the parent; the first three feed the cached server,
 * which feeds the cached items use case, and the Context feeds the cached resource manager. inject
 * sets the inherited base fields, the use case, the analytics name and the resource manager.
 * Cached values last as long as this component instance, while the global resource manager,
 * tagging plan and analytics name are requested from the parent on every injection.
 */
package com.bradara.staff.feature.accommodationtimeline.inject;

import android.content.Context;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.feature.accommodationtimeline.data.api.AccommodationTimelineServer;
import com.bradara.staff.feature.accommodationtimeline.domain.usecase.GetAccommodationTimelineItemsUseCase;
import com.bradara.staff.feature.accommodationtimeline.mvp.presenter.AccommodationTimelinePresenter;
import com.bradara.staff.feature.accommodationtimeline.mvp.presenter.AccommodationTimelinePresenter_MembersInjector;
import com.bradara.staff.feature.accommodationtimeline.mvp.presenter.AccommodationTimelineResourceManager;
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAccommodationTimelineComponent implements AccommodationTimelineComponent {
  /**
   * Adapters over the parent component; each get() calls the parent again and keeps no value of
   * its own.
   */
  private Provider<String> uefaBaseUrlProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Long> eventIdProvider;

  /**
   * Cached through DoubleCheck: the first get() builds the server from the three adapters and
   * later calls return that same server.
   */
  private Provider<AccommodationTimelineServer> provideTimelineServerProvider;

  private Provider<GetAccommodationTimelineItemsUseCase> provideGetAccommodationTimelineItemsUseCaseProvider;

  private Provider<Context> contextProvider;

  private Provider<AccommodationTimelineResourceManager> provideAccommodationTimelineManagerProvider;

  /**
   * Parent component, kept for the reads made on every injection.
   */
  private final EventDetailsComponent eventDetailsComponent;

  private DaggerAccommodationTimelineComponent(
      AccommodationTimelineModule accommodationTimelineModuleParam,
      EventDetailsComponent eventDetailsComponentParam) {
    this.eventDetailsComponent = eventDetailsComponentParam;
    initialize(accommodationTimelineModuleParam, eventDetailsComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AccommodationTimelineModule accommodationTimelineModuleParam,
      final EventDetailsComponent eventDetailsComponentParam) {
    // Order matters: each provider must be assigned before a factory that takes it is created,
    // because create() stores the reference it is given, and a field still null at that point
    // would leave the factory holding a null provider.
    this.uefaBaseUrlProvider = new UefaBaseUrlProvider(eventDetailsComponentParam);
    this.okHttpClientProvider = new OkHttpClientProvider(eventDetailsComponentParam);
    this.eventIdProvider = new EventIdProvider(eventDetailsComponentParam);
    this.provideTimelineServerProvider = DoubleCheck.provider(AccommodationTimelineModule_ProvideTimelineServerFactory.create(accommodationTimelineModuleParam, uefaBaseUrlProvider, okHttpClientProvider, eventIdProvider));
    // Built on the cached server provider, so the use case and the server it holds are each
    // created once, on first request.
    this.provideGetAccommodationTimelineItemsUseCaseProvider = DoubleCheck.provider(AccommodationTimelineModule_ProvideGetAccommodationTimelineItemsUseCaseFactory.create(accommodationTimelineModuleParam, provideTimelineServerProvider));
    // The Context adapter is assigned inline and passed straight to the resource-manager factory;
    // the parent's Context is fetched only when the manager is first requested.
    this.provideAccommodationTimelineManagerProvider = DoubleCheck.provider(AccommodationTimelineModule_ProvideAccommodationTimelineManagerFactory.create(accommodationTimelineModuleParam, this.contextProvider = new ContextProvider(eventDetailsComponentParam)));
  }

  @Override
  public void inject(AccommodationTimelinePresenter accommodationTimelinePresenter) {
    injectAccommodationTimelinePresenter(accommodationTimelinePresenter);
  }

  private AccommodationTimelinePresenter injectAccommodationTimelinePresenter(
      AccommodationTimelinePresenter instance) {
    // Parent values are null-checked before assignment; a null from the parent throws
    // NullPointerException naming the non-@Nullable component method.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, Preconditions.checkNotNull(eventDetailsComponent.globalResourceManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectTaggingPlan(instance, Preconditions.checkNotNull(eventDetailsComponent.standardTaggingPlan(), "Cannot return null from a non-@Nullable component method"));
    // The first injection runs the whole server and use-case chain, including the reads of base
    // URL, client and event id from the parent; later injections get the cached use case.
    AccommodationTimelinePresenter_MembersInjector.injectGetAccommodationTimelineItemsUseCase(instance, provideGetAccommodationTimelineItemsUseCaseProvider.get());
    AccommodationTimelinePresenter_MembersInjector.injectEventAnalyticsName(instance, Preconditions.checkNotNull(eventDetailsComponent.eventAnalyticsName(), "Cannot return null from a non-@Nullable component method"));
    AccommodationTimelinePresenter_MembersInjector.injectResourceManager(instance, provideAccommodationTimelineManagerProvider.get());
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

  private static class EventIdProvider implements Provider<Long> {
    private final EventDetailsComponent eventDetailsComponent;

    EventIdProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    /**
     * Returns the parent's eventId() as a Long without a null check; the server factory unboxes it
     * into a long, so a null there throws NullPointerException.
     */
    @Override
    public Long get() {
      return eventDetailsComponent.eventId();
    }
  }

  private static class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final EventDetailsComponent eventDetailsComponent;

    OkHttpClientProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(eventDetailsComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the parent's base URL, which becomes the baseUrl argument of the server factory.
   */
  private static class UefaBaseUrlProvider implements Provider<String> {
    private final EventDetailsComponent eventDetailsComponent;

    UefaBaseUrlProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(eventDetailsComponent.uefaBaseUrl(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private AccommodationTimelineModule accommodationTimelineModule;

    private EventDetailsComponent eventDetailsComponent;

    private Builder() {
    }

    public Builder accommodationTimelineModule(
        AccommodationTimelineModule accommodationTimelineModule) {
      this.accommodationTimelineModule = Preconditions.checkNotNull(accommodationTimelineModule);
      return this;
    }

    public Builder eventDetailsComponent(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = Preconditions.checkNotNull(eventDetailsComponent);
      return this;
    }

    public AccommodationTimelineComponent build() {
      // The module is optional: a default AccommodationTimelineModule is created when none was
      // set.
      if (accommodationTimelineModule == null) {
        this.accommodationTimelineModule = new AccommodationTimelineModule();
      }
      // The parent component is required; without it build() throws IllegalStateException.
      Preconditions.checkBuilderRequirement(eventDetailsComponent, EventDetailsComponent.class);
      return new DaggerAccommodationTimelineComponent(accommodationTimelineModule, eventDetailsComponent);
    }
  }
}
