/*
 * Builds the object graph for the useful-links screen on top of an EventDetailsComponent and
 * injects a UsefulLinksPresenter from it. Builder collects the module and the parent component,
 * build() creates the component, and the constructor wires every provider in initialize before any
 * inject call. Values owned by the parent, such as the base URL, HTTP client, event id, context,
 * resource manager, tagging plan and venue use case, are read through it on demand. The two
 * servers, the two use cases and the resource manager built by UsefulLinksModule are each created
 * once per component and reused across inject calls.
 */
package com.bradara.staff.feature.services.usefullinks.inject;

import android.content.Context;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent;
import com.bradara.staff.feature.services.usefullinks.data.api.UsefulLinksServer;
import com.bradara.staff.feature.services.usefullinks.domain.usecase.GetUsefulLinksListUseCase;
import com.bradara.staff.feature.services.usefullinks.mvp.presenter.UsefulLinksPresenter;
import com.bradara.staff.feature.services.usefullinks.mvp.presenter.UsefulLinksPresenter_MembersInjector;
import com.bradara.staff.feature.services.usefullinks.mvp.presenter.UsefulLinksResourceManager;
import com.bradara.staff.feature.services.usefullinks.serviceSummary.data.api.ServiceSummaryServer;
import com.bradara.staff.feature.services.usefullinks.serviceSummary.domain.usecase.GetServiceSummaryUseCase;
import com.bradara.staff.feature.services.venues.mvp.presenter.VenuesSelectorPresenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerUsefulLinksComponent implements UsefulLinksComponent {
  // Kept for inject calls, which read three presenter dependencies straight from the parent each
  // time instead of through a cached provider.
  private final EventDetailsComponent eventDetailsComponent;

  private Provider<String> uefaBaseUrlProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Long> eventIdProvider;

  private Provider<UsefulLinksServer> provideUsefulLinksServerProvider;

  private Provider<GetUsefulLinksListUseCase> provideGetUsefulLinksListUseCaseProvider;

  private Provider<ServiceSummaryServer> provideServiceSummaryServerProvider;

  private Provider<GetServiceSummaryUseCase> provideServiceSummaryUseCaseProvider;

  private Provider<Context> contextProvider;

  private Provider<UsefulLinksResourceManager> provideUsefulLinksResourceManagerProvider;

  private DaggerUsefulLinksComponent(UsefulLinksModule usefulLinksModuleParam,
      EventDetailsComponent eventDetailsComponentParam) {
    this.eventDetailsComponent = eventDetailsComponentParam;
    // Runs after eventDetailsComponent is set, so every provider field is ready before the
    // component is returned from build().
    initialize(usefulLinksModuleParam, eventDetailsComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final UsefulLinksModule usefulLinksModuleParam,
      final EventDetailsComponent eventDetailsComponentParam) {
    // Order matters here. Each factory create call copies the provider fields as they are at that
    // moment, so the adapters must be assigned before the factories that use them, or those
    // factories would hold null.
    this.uefaBaseUrlProvider = new UefaBaseUrlProvider(eventDetailsComponentParam);
    this.okHttpClientProvider = new OkHttpClientProvider(eventDetailsComponentParam);
    this.eventIdProvider = new EventIdProvider(eventDetailsComponentParam);
    // DoubleCheck.provider caches the first value under a lock. One UsefulLinksServer is therefore
    // built per component, lazily on the first get(), and the use case below is built once around
    // that same server.
    this.provideUsefulLinksServerProvider = DoubleCheck.provider(UsefulLinksModule_ProvideUsefulLinksServerFactory.create(usefulLinksModuleParam, uefaBaseUrlProvider, okHttpClientProvider, eventIdProvider));
    this.provideGetUsefulLinksListUseCaseProvider = DoubleCheck.provider(UsefulLinksModule_ProvideGetUsefulLinksListUseCaseFactory.create(usefulLinksModuleParam, provideUsefulLinksServerProvider));
    // The summary server shares the base URL, client and event id providers with the links server
    // but gets its own cached instance.
    this.provideServiceSummaryServerProvider = DoubleCheck.provider(UsefulLinksModule_ProvideServiceSummaryServerFactory.create(usefulLinksModuleParam, uefaBaseUrlProvider, okHttpClientProvider, eventIdProvider));
    this.provideServiceSummaryUseCaseProvider = DoubleCheck.provider(UsefulLinksModule_ProvideServiceSummaryUseCaseFactory.create(usefulLinksModuleParam, provideServiceSummaryServerProvider));
    this.contextProvider = new ContextProvider(eventDetailsComponentParam);
    this.provideUsefulLinksResourceManagerProvider = DoubleCheck.provider(UsefulLinksModule_ProvideUsefulLinksResourceManagerFactory.create(usefulLinksModuleParam, contextProvider));
  }

  @Override
  public void inject(UsefulLinksPresenter presenter) {
    injectUsefulLinksPresenter(presenter);
  }

  // The order is fixed: inherited fields first, then the three fields of UsefulLinksPresenter. A
  // null from any parent method throws NullPointerException with the given message before the
  // later fields are set.
  private UsefulLinksPresenter injectUsefulLinksPresenter(UsefulLinksPresenter instance) {
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, Preconditions.checkNotNull(eventDetailsComponent.globalResourceManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectTaggingPlan(instance, Preconditions.checkNotNull(eventDetailsComponent.standardTaggingPlan(), "Cannot return null from a non-@Nullable component method"));
    VenuesSelectorPresenter_MembersInjector.injectGetEventVenuesWithUserSelectionUseCase(instance, Preconditions.checkNotNull(eventDetailsComponent.getMyVenuesListUseCase(), "Cannot return null from a non-@Nullable component method"));
    UsefulLinksPresenter_MembersInjector.injectUseCase(instance, provideGetUsefulLinksListUseCaseProvider.get());
    UsefulLinksPresenter_MembersInjector.injectGetServiceSummaryUseCase(instance, provideServiceSummaryUseCaseProvider.get());
    UsefulLinksPresenter_MembersInjector.injectResourceManager(instance, provideUsefulLinksResourceManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private UsefulLinksModule usefulLinksModule;

    private EventDetailsComponent eventDetailsComponent;

    private Builder() {
    }

    public Builder usefulLinksModule(UsefulLinksModule usefulLinksModule) {
      // Passing null throws NullPointerException at once rather than falling back to the default
      // in build().
      this.usefulLinksModule = Preconditions.checkNotNull(usefulLinksModule);
      return this;
    }

    public Builder eventDetailsComponent(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = Preconditions.checkNotNull(eventDetailsComponent);
      return this;
    }

    /**
     * The module is optional and defaults to a new UsefulLinksModule, but the parent component is
     * required. checkBuilderRequirement throws IllegalStateException when it was never set.
     */
    public UsefulLinksComponent build() {
      if (usefulLinksModule == null) {
        this.usefulLinksModule = new UsefulLinksModule();
      }
      Preconditions.checkBuilderRequirement(eventDetailsComponent, EventDetailsComponent.class);
      return new DaggerUsefulLinksComponent(usefulLinksModule, eventDetailsComponent);
    }
  }

  // Adapts a parent component method to a Provider. Nothing is cached, so each get() calls the
  // parent again.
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

  private static class EventIdProvider implements Provider<Long> {
    private final EventDetailsComponent eventDetailsComponent;

    EventIdProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public Long get() {
      // Unlike the other adapters, this one has no null check. The factories take the id as a long
      // parameter, so it is unboxed there.
      return eventDetailsComponent.eventId();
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
