/*
 * Builds the object graph for the radio channels presenter. A Builder collects a required
 * EventDetailsComponent and an optional RadioChannelsModule, then initialize connects small
 * adapters that read the base URL, HTTP client, event id and context from the parent component to
 * the module factories. The server, use case and resource manager providers are wrapped in
 * DoubleCheck, so each is created once per component instance and then reused. inject fills a
 * RadioChannelsPresenter from the parent component and these cached providers.
 */
package com.bradara.staff.feature.services.radios.inject;

import android.content.Context;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent;
import com.bradara.staff.feature.services.radios.data.api.RadioChannelsServer;
import com.bradara.staff.feature.services.radios.domain.usecase.GetRadioChannelsUseCase;
import com.bradara.staff.feature.services.radios.mvp.presenter.RadioChannelsPresenter;
import com.bradara.staff.feature.services.radios.mvp.presenter.RadioChannelsPresenter_MembersInjector;
import com.bradara.staff.feature.services.radios.mvp.presenter.RadioChannelsResourceManager;
import com.bradara.staff.feature.services.venues.mvp.presenter.VenuesSelectorPresenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerRadioChannelsComponent implements RadioChannelsComponent {
  /**
   * Kept for injection time: the presenter members that come straight from the parent are read
   * from it on every inject call and are not cached here.
   */
  private final EventDetailsComponent eventDetailsComponent;

  /**
   * These provider fields are set once in initialize and are never reassigned afterwards.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Long> eventIdProvider;

  private Provider<String> uefaBaseUrlProvider;

  private Provider<RadioChannelsServer> provideRadioChannelsServerProvider;

  private Provider<GetRadioChannelsUseCase> provideGetRadioChannelsUseCaseProvider;

  private Provider<Context> contextProvider;

  private Provider<RadioChannelsResourceManager> provideRadioChannelsResourceManagerProvider;

  private DaggerRadioChannelsComponent(RadioChannelsModule radioChannelsModuleParam,
      EventDetailsComponent eventDetailsComponentParam) {
    this.eventDetailsComponent = eventDetailsComponentParam;
    initialize(radioChannelsModuleParam, eventDetailsComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final RadioChannelsModule radioChannelsModuleParam,
      final EventDetailsComponent eventDetailsComponentParam) {
    // The adapters are created before the factories that take them because create stores the
    // provider references it receives; a field that was still null at that point would be stored
    // as null.
    this.uefaBaseUrlProvider = new UefaBaseUrlProvider(eventDetailsComponentParam);
    this.okHttpClientProvider = new OkHttpClientProvider(eventDetailsComponentParam);
    this.eventIdProvider = new EventIdProvider(eventDetailsComponentParam);
    // DoubleCheck caches the first result. The first get() reads the base URL, client and event id
    // once, and every later call returns that same server, even if the parent would now return
    // different values.
    this.provideRadioChannelsServerProvider = DoubleCheck.provider(RadioChannelsModule_ProvideRadioChannelsServerFactory.create(radioChannelsModuleParam, uefaBaseUrlProvider, okHttpClientProvider, eventIdProvider));
    // Built on the cached server provider, so the single use case wraps the single server.
    this.provideGetRadioChannelsUseCaseProvider = DoubleCheck.provider(RadioChannelsModule_ProvideGetRadioChannelsUseCaseFactory.create(radioChannelsModuleParam, provideRadioChannelsServerProvider));
    this.contextProvider = new ContextProvider(eventDetailsComponentParam);
    this.provideRadioChannelsResourceManagerProvider = DoubleCheck.provider(RadioChannelsModule_ProvideRadioChannelsResourceManagerFactory.create(radioChannelsModuleParam, contextProvider));
  }

  @Override
  public void inject(RadioChannelsPresenter presenter) {
    injectRadioChannelsPresenter(presenter);
  }

  private RadioChannelsPresenter injectRadioChannelsPresenter(RadioChannelsPresenter instance) {
    // A null from any parent getter throws NullPointerException with this message instead of being
    // injected.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, Preconditions.checkNotNull(eventDetailsComponent.globalResourceManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectTaggingPlan(instance, Preconditions.checkNotNull(eventDetailsComponent.standardTaggingPlan(), "Cannot return null from a non-@Nullable component method"));
    // The base and venue-selector injectors run first, then the two radio channel members.
    VenuesSelectorPresenter_MembersInjector.injectGetEventVenuesWithUserSelectionUseCase(instance, Preconditions.checkNotNull(eventDetailsComponent.getMyVenuesListUseCase(), "Cannot return null from a non-@Nullable component method"));
    // Both values come from DoubleCheck providers, so every presenter injected by one component
    // instance gets the same use case and resource manager.
    RadioChannelsPresenter_MembersInjector.injectUseCase(instance, provideGetRadioChannelsUseCaseProvider.get());
    RadioChannelsPresenter_MembersInjector.injectResourceManager(instance, provideRadioChannelsResourceManagerProvider.get());
    return instance;
  }

  /**
   * The setters reject null immediately through checkNotNull, and the checks in build are not
   * repeated there.
   */
  public static final class Builder {
    private EventDetailsComponent eventDetailsComponent;

    private RadioChannelsModule radioChannelsModule;

    private Builder() {
    }

    public Builder radioChannelsModule(RadioChannelsModule module) {
      this.radioChannelsModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder eventDetailsComponent(EventDetailsComponent eventDetailsComponentParam) {
      this.eventDetailsComponent = Preconditions.checkNotNull(eventDetailsComponentParam);
      return this;
    }

    public RadioChannelsComponent build() {
      // Calling radioChannelsModule is optional because a missing module is replaced by a
      // default-constructed one.
      if (radioChannelsModule == null) {
        this.radioChannelsModule = new RadioChannelsModule();
      }
      // The parent component has no default, so build throws IllegalStateException if
      // eventDetailsComponent was never set.
      Preconditions.checkBuilderRequirement(eventDetailsComponent, EventDetailsComponent.class);
      return new DaggerRadioChannelsComponent(radioChannelsModule, eventDetailsComponent);
    }
  }

  /**
   * Like the other adapters, this holds the parent and reads from it on every get(), so nothing is
   * fetched until a factory asks for it.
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

  private static class EventIdProvider implements Provider<Long> {
    private final EventDetailsComponent eventDetailsComponent;

    EventIdProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public Long get() {
      // Unlike the sibling adapters, this returns the value with no null check, and the server
      // factory later unboxes it to long.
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
}
