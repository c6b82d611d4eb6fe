/*
 * Builds the object graph for the activity plan presenter and fills that presenter's fields from
 * it. A Builder takes an optional ActivityPlanModule (a new one is made if none is set) and a
 * required EventDetailsComponent, and the constructor then wires providers in dependency order.
 * Values owned by EventDetailsComponent are reached through small adapter providers that call it
 * again on each get() and reject null results. Values built from ActivityPlanModule factories are
 * wrapped in DoubleCheck, so each is created at most once per component. Nothing is fetched or
 * built until inject runs, which pulls the whole chain on its first call.
 */
package com.bradara.staff.feature.activityplan.inject;

import android.content.Context;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.feature.activityplan.data.api.ActivityPlanPreferredServer;
import com.bradara.staff.feature.activityplan.data.api.ActivityPlanServer;
import com.bradara.staff.feature.activityplan.domain.usecase.GetAccreditationLocationUseCase;
import com.bradara.staff.feature.activityplan.domain.usecase.GetActivityPlanDeprecatedUseCase;
import com.bradara.staff.feature.activityplan.domain.usecase.GetActivityPlanPreferredUseCase;
import com.bradara.staff.feature.activityplan.domain.usecase.GetActivityPlanUseCase;
import com.bradara.staff.feature.activityplan.domain.usecase.GetUniformLocationUseCase;
import com.bradara.staff.feature.activityplan.mvp.presenter.ActivityPlanPresenter;
import com.bradara.staff.feature.activityplan.mvp.presenter.ActivityPlanPresenter_MembersInjector;
import com.bradara.staff.feature.activityplan.resourcemanager.ActivityPlanResourceManager;
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer;
import com.bradara.staff.feature.eventdetails.domain.GetAccreditationVenueIdUseCase;
import com.bradara.staff.feature.eventdetails.domain.GetUniformVenueIdUseCase;
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent;
import com.bradara.staff.feature.services.interests.domain.usecase.GetAllProjectsUseCase;
import com.bradara.staff.feature.services.interests.domain.usecase.GetAssignedProjectsUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Implements ActivityPlanComponent; each build() call makes a new instance, and every presenter
 * injected by one instance shares the use cases and resource manager cached by its DoubleCheck
 * providers.
 */
@SuppressWarnings("unchecked")
public final class DaggerActivityPlanComponent implements ActivityPlanComponent {
  /**
   * Adapter fields like this one delegate to eventDetailsComponent on every get() and cache
   * nothing themselves; caching happens only in the DoubleCheck providers that consume them.
   */
  private Provider<String> uefaBaseUrlProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Long> eventIdProvider;

  /**
   * Cached server built from the base URL, the OkHttpClient and the event id; the deprecated use
   * case depends on it, and through that so does the use case the presenter receives.
   */
  private Provider<ActivityPlanServer> provideActivityPlanServerProvider;

  private Provider<GetActivityPlanDeprecatedUseCase> provideGetTimelineItemsUseCaseProvider;

  private Provider<String> uefaActivityPlanPreferredBaseUrlProvider;

  private Provider<ActivityPlanPreferredServer> provideActivityPlanPreferredServerProvider;

  /**
   * Cached use case of type GetActivityPlanPreferredUseCase, built only from the preferred server,
   * which in turn needs the preferred base URL and the OkHttpClient.
   */
  private Provider<GetActivityPlanPreferredUseCase> provideGetTimelineItemsFallbackUseCaseProvider;

  private Provider<GetAssignedProjectsUseCase> getAssignedProjectsUseCaseProvider;

  private Provider<GetAllProjectsUseCase> getAllProjectsUseCaseProvider;

  /**
   * The use case the presenter receives; its factory combines the deprecated and preferred use
   * cases with the assigned-projects and all-projects use cases, so one get() on it can build both
   * servers.
   */
  private Provider<GetActivityPlanUseCase> provideGetPreferredTimelineItemsUseCaseProvider;

  private Provider<Context> contextProvider;

  private Provider<ActivityPlanResourceManager> provideActivityPlanResourceManagerProvider;

  private Provider<GetAccreditationVenueIdUseCase> getAccreditationVenueIdUseCaseProvider;

  /**
   * Shares its type with uniformLocationsServerProvider; the two stay apart only because each
   * reads a different EventDetailsComponent method, so swapping them in initialize would still
   * compile but feed the wrong server to a location use case.
   */
  private Provider<EventLocationsServer> accreditationLocationsServerProvider;

  private Provider<GetAccreditationLocationUseCase> provideGetAccreditationLocationUseCaseProvider;

  private Provider<GetUniformVenueIdUseCase> getUniformVenueIdUseCaseProvider;

  private Provider<EventLocationsServer> uniformLocationsServerProvider;

  private Provider<GetUniformLocationUseCase> provideGetUniformLocationUseCaseProvider;

  /**
   * Kept as a field because injectActivityPlanPresenter reads several values straight from it
   * instead of through providers.
   */
  private final EventDetailsComponent eventDetailsComponent;

  /**
   * Private; instances come only from Builder.build(), which has already ensured both arguments
   * are non-null.
   */
  private DaggerActivityPlanComponent(ActivityPlanModule activityPlanModuleParam,
      EventDetailsComponent eventDetailsComponentParam) {
    this.eventDetailsComponent = eventDetailsComponentParam;
    initialize(activityPlanModuleParam, eventDetailsComponentParam);

  }

  /**
   * Entry point for creating the component; see Builder for which inputs are required and which
   * have defaults.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters: each create call receives the current value of the provider
   * fields passed to it, so a provider must be assigned before any line that passes it. Moving the
   * deprecated use case assignment above the server assignment, for example, would hand its
   * factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityPlanModule activityPlanModuleParam,
      final EventDetailsComponent eventDetailsComponentParam) {
    this.uefaBaseUrlProvider = new UefaBaseUrlProvider(eventDetailsComponentParam);
    this.okHttpClientProvider = new OkHttpClientProvider(eventDetailsComponentParam);
    this.eventIdProvider = new EventIdProvider(eventDetailsComponentParam);
    // DoubleCheck makes the first get() build the server and later calls return the same instance;
    // the three adapters passed in are only read when that first build happens.
    this.provideActivityPlanServerProvider = DoubleCheck.provider(ActivityPlanModule_ProvideActivityPlanServerFactory.create(activityPlanModuleParam, uefaBaseUrlProvider, okHttpClientProvider, eventIdProvider));
    this.provideGetTimelineItemsUseCaseProvider = DoubleCheck.provider(ActivityPlanModule_ProvideGetTimelineItemsUseCaseFactory.create(activityPlanModuleParam, provideActivityPlanServerProvider));
    this.uefaActivityPlanPreferredBaseUrlProvider = new UefaActivityPlanPreferredBaseUrlProvider(eventDetailsComponentParam);
    this.provideActivityPlanPreferredServerProvider = DoubleCheck.provider(ActivityPlanModule_ProvideActivityPlanPreferredServerFactory.create(activityPlanModuleParam, uefaActivityPlanPreferredBaseUrlProvider, okHttpClientProvider));
    this.provideGetTimelineItemsFallbackUseCaseProvider = DoubleCheck.provider(ActivityPlanModule_ProvideGetTimelineItemsFallbackUseCaseFactory.create(activityPlanModuleParam, provideActivityPlanPreferredServerProvider));
    this.getAssignedProjectsUseCaseProvider = new GetAssignedProjectsUseCaseProvider(eventDetailsComponentParam);
    this.getAllProjectsUseCaseProvider = new GetAllProjectsUseCaseProvider(eventDetailsComponentParam);
    // Takes four providers, two cached ones assigned just above and two adapters, so this line
    // must stay after all four assignments.
    this.provideGetPreferredTimelineItemsUseCaseProvider = DoubleCheck.provider(ActivityPlanModule_ProvideGetPreferredTimelineItemsUseCaseFactory.create(activityPlanModuleParam, provideGetTimelineItemsUseCaseProvider, provideGetTimelineItemsFallbackUseCaseProvider, getAssignedProjectsUseCaseProvider, getAllProjectsUseCaseProvider));
    // One context adapter is shared by the resource manager and both location use cases.
    this.contextProvider = new ContextProvider(eventDetailsComponentParam);
    this.provideActivityPlanResourceManagerProvider = DoubleCheck.provider(ActivityPlanModule_ProvideActivityPlanResourceManagerFactory.create(activityPlanModuleParam, contextProvider));
    this.getAccreditationVenueIdUseCaseProvider = new GetAccreditationVenueIdUseCaseProvider(eventDetailsComponentParam);
    this.accreditationLocationsServerProvider = new AccreditationLocationsServerProvider(eventDetailsComponentParam);
    // The accreditation and uniform location use cases are wired the same way, each with its own
    // venue-id use case and locations server, and both with the same context adapter.
    this.provideGetAccreditationLocationUseCaseProvider = DoubleCheck.provider(ActivityPlanModule_ProvideGetAccreditationLocationUseCaseFactory.create(activityPlanModuleParam, contextProvider, getAccreditationVenueIdUseCaseProvider, accreditationLocationsServerProvider));
    this.getUniformVenueIdUseCaseProvider = new GetUniformVenueIdUseCaseProvider(eventDetailsComponentParam);
    this.uniformLocationsServerProvider = new UniformLocationsServerProvider(eventDetailsComponentParam);
    this.provideGetUniformLocationUseCaseProvider = DoubleCheck.provider(ActivityPlanModule_ProvideGetUniformLocationUseCaseFactory.create(activityPlanModuleParam, contextProvider, getUniformVenueIdUseCaseProvider, uniformLocationsServerProvider));
  }

  /**
   * Satisfies ActivityPlanComponent; the instance returned by the helper is discarded because the
   * caller already holds the target.
   */
  @Override
  public void inject(ActivityPlanPresenter target) {
    injectActivityPlanPresenter(target);
  }

  /**
   * Sets the base presenter fields first, then the presenter-specific ones. Values taken directly
   * from eventDetailsComponent are null-checked here, so a null from any of them throws
   * NullPointerException with the given message and leaves the earlier fields already set. The
   * first call builds every cached use case and the resource manager; later calls on the same
   * component reuse them.
   */
  private ActivityPlanPresenter injectActivityPlanPresenter(ActivityPlanPresenter instance) {
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, Preconditions.checkNotNull(eventDetailsComponent.globalResourceManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectTaggingPlan(instance, Preconditions.checkNotNull(eventDetailsComponent.standardTaggingPlan(), "Cannot return null from a non-@Nullable component method"));
    // This get() can build the longest chain: the preferred use case factory pulls both timeline
    // use cases, both servers, both base URLs, the OkHttpClient, the event id and the two project
    // use cases.
    ActivityPlanPresenter_MembersInjector.injectActivityPlanUseCase(instance, provideGetPreferredTimelineItemsUseCaseProvider.get());
    ActivityPlanPresenter_MembersInjector.injectGetAccreditationLocationUseCase(instance, provideGetAccreditationLocationUseCaseProvider.get());
    ActivityPlanPresenter_MembersInjector.injectGetUniformLocationUseCase(instance, provideGetUniformLocationUseCaseProvider.get());
    // Not cached in this component: each injection asks eventDetailsComponent again, so whether
    // presenters share this use case depends on that component.
    ActivityPlanPresenter_MembersInjector.injectGetEventVenuesWithUserSelectionUseCase(instance, Preconditions.checkNotNull(eventDetailsComponent.getMyVenuesListUseCase(), "Cannot return null from a non-@Nullable component method"));
    ActivityPlanPresenter_MembersInjector.injectEventAnalyticsName(instance, Preconditions.checkNotNull(eventDetailsComponent.eventAnalyticsName(), "Cannot return null from a non-@Nullable component method"));
    ActivityPlanPresenter_MembersInjector.injectResourceManager(instance, provideActivityPlanResourceManagerProvider.get());
    return instance;
  }

  /**
   * Collects the component's inputs; each setter rejects null at once through checkNotNull, and a
   * setter called twice keeps the last value.
   */
  public static final class Builder {
    private ActivityPlanModule activityPlanModule;

    private EventDetailsComponent eventDetailsComponent;

    private Builder() {
    }

    public Builder activityPlanModule(ActivityPlanModule activityPlanModule) {
      this.activityPlanModule = Preconditions.checkNotNull(activityPlanModule);
      return this;
    }

    public Builder eventDetailsComponent(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = Preconditions.checkNotNull(eventDetailsComponent);
      return this;
    }

    /**
     * Makes a new module when none was set, but checkBuilderRequirement throws
     * IllegalStateException if eventDetailsComponent was never given, before any provider is
     * wired.
     */
    public ActivityPlanComponent build() {
      if (activityPlanModule == null) {
        this.activityPlanModule = new ActivityPlanModule();
      }
      Preconditions.checkBuilderRequirement(eventDetailsComponent, EventDetailsComponent.class);
      return new DaggerActivityPlanComponent(activityPlanModule, eventDetailsComponent);
    }
  }

  /**
   * Forwards to eventDetailsComponent.uefaBaseUrl() on every get() and throws NullPointerException
   * with the message shown if it returns null; the other adapter classes below follow the same
   * pattern.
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
   * Unlike the other adapters, get() returns eventId() without a null check.
   */
  private static class EventIdProvider implements Provider<Long> {
    private final EventDetailsComponent eventDetailsComponent;

    EventIdProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public Long get() {
      return eventDetailsComponent.eventId();
    }
  }

  private static class UefaActivityPlanPreferredBaseUrlProvider implements Provider<String> {
    private final EventDetailsComponent eventDetailsComponent;

    UefaActivityPlanPreferredBaseUrlProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(eventDetailsComponent.uefaActivityPlanPreferredBaseUrl(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetAssignedProjectsUseCaseProvider implements Provider<GetAssignedProjectsUseCase> {
    private final EventDetailsComponent eventDetailsComponent;

    GetAssignedProjectsUseCaseProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public GetAssignedProjectsUseCase get() {
      return Preconditions.checkNotNull(eventDetailsComponent.getAssignedProjectsUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetAllProjectsUseCaseProvider implements Provider<GetAllProjectsUseCase> {
    private final EventDetailsComponent eventDetailsComponent;

    GetAllProjectsUseCaseProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public GetAllProjectsUseCase get() {
      return Preconditions.checkNotNull(eventDetailsComponent.getAllProjectsUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the context to the resource manager and both location use cases; a null context fails
   * at the moment one of those is first built.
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

  private static class GetAccreditationVenueIdUseCaseProvider implements Provider<GetAccreditationVenueIdUseCase> {
    private final EventDetailsComponent eventDetailsComponent;

    GetAccreditationVenueIdUseCaseProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public GetAccreditationVenueIdUseCase get() {
      return Preconditions.checkNotNull(eventDetailsComponent.getAccreditationVenueIdUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the accreditation locations server; its result has the same type as
   * UniformLocationsServerProvider's, so the two differ only in which component method they call.
   */
  private static class AccreditationLocationsServerProvider implements Provider<EventLocationsServer> {
    private final EventDetailsComponent eventDetailsComponent;

    AccreditationLocationsServerProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public EventLocationsServer get() {
      return Preconditions.checkNotNull(eventDetailsComponent.accreditationLocationsServer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetUniformVenueIdUseCaseProvider implements Provider<GetUniformVenueIdUseCase> {
    private final EventDetailsComponent eventDetailsComponent;

    GetUniformVenueIdUseCaseProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public GetUniformVenueIdUseCase get() {
      return Preconditions.checkNotNull(eventDetailsComponent.getUniformVenueIdUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the uniform locations server, checked for null like the accreditation one; only the
   * uniform location use case receives it.
   */
  private static class UniformLocationsServerProvider implements Provider<EventLocationsServer> {
    private final EventDetailsComponent eventDetailsComponent;

    UniformLocationsServerProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public EventLocationsServer get() {
      return Preconditions.checkNotNull(eventDetailsComponent.uniformLocationsServer(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
