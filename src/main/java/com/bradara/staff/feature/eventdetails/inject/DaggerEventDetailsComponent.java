/*
 * Builds the object graph for the event-details screen on top of an AppComponent. The Builder
 * needs an EventDetailsModule and an AppComponent, and build passes both to the private
 * constructor, which runs initialize once to wire every provider. Bindings from the module are
 * wrapped in DoubleCheck, so each object is made on its first get() and then reused for the life
 * of this component. Values owned by the app are fetched again from AppComponent on every request,
 * either directly or through small adapter providers that reject null. The public accessors return
 * those values, and the two inject methods write them into the event-details presenter and
 * activity.
 */
package com.bradara.staff.feature.eventdetails.inject;

import android.content.Context;

import com.bradara.staff.common.inject.AppComponent;
import com.bradara.staff.common.model.Theme;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.feature.eventdetails.data.api.EventDetailsServer;
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer;
import com.bradara.staff.feature.eventdetails.data.api.EventVenuesServer;
import com.bradara.staff.feature.eventdetails.domain.GetAccreditationVenueIdUseCase;
import com.bradara.staff.feature.eventdetails.domain.GetEventDetailsUseCase;
import com.bradara.staff.feature.eventdetails.domain.GetEventVenueIdUseCase;
import com.bradara.staff.feature.eventdetails.domain.GetUniformVenueIdUseCase;
import com.bradara.staff.feature.eventdetails.mvp.presenter.EventDetailsPresenter;
import com.bradara.staff.feature.eventdetails.mvp.presenter.EventDetailsPresenter_MembersInjector;
import com.bradara.staff.feature.eventdetails.mvp.presenter.EventDetailsResourceManager;
import com.bradara.staff.feature.eventdetails.mvp.view.EventDetailsActivity;
import com.bradara.staff.feature.eventdetails.mvp.view.EventDetailsActivity_MembersInjector;
import com.bradara.staff.feature.events.data.api.EventsServer;
import com.bradara.staff.feature.services.interests.api.InterestsActivityPlanServer;
import com.bradara.staff.feature.services.interests.api.InterestsServer;
import com.bradara.staff.feature.services.interests.domain.usecase.GetAllProjectsUseCase;
import com.bradara.staff.feature.services.interests.domain.usecase.GetAssignedProjectsUseCase;
import com.bradara.staff.feature.services.interests.domain.usecase.GetInterestsIdsUseCase;
import com.bradara.staff.feature.services.venues.domain.usecase.GetEventVenuesWithUserSelectionUseCase;
import com.bradara.staff.feature.services.venues.domain.usecase.GetVenuesCountForEventUseCase;
import com.bradara.staff.misc.PreferencesHelper;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;
import com.bradara.staff.standardtaggingplan.factory.TaggingPlanFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.openid.appauth.AuthStateManager;

import okhttp3.OkHttpClient;

public final class DaggerEventDetailsComponent implements EventDetailsComponent {
  /**
   * Every provider field is assigned only inside initialize, which the constructor runs before the
   * component can be used, so accessors never see an unset field.
   */
  private Provider<Long> provideEventIdProvider;

  private Provider<String> provideEventAnalyticsNameProvider;

  private Provider<Theme> provideThemeProvider;

  private Provider<String> uefaBaseUrlProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<EventDetailsServer> provideEventDetailsServerProvider;

  private Provider<EventVenuesServer> provideEventVenuesServerProvider;

  private Provider<EventLocationsServer> provideEventLocationsServerProvider;

  private Provider<EventVenuesServer> provideAccreditationVenuesServerProvider;

  private Provider<EventLocationsServer> provideAccreditationLocationsServerProvider;

  private Provider<EventVenuesServer> provideUniformVenuesServerProvider;

  private Provider<EventLocationsServer> provideUniformLocationsServerProvider;

  private Provider<GetEventVenueIdUseCase> provideGetEventVenueIdUseCaseProvider;

  private Provider<GetAccreditationVenueIdUseCase> provideGetAccreditationVenueIdUseCaseProvider;

  private Provider<GetUniformVenueIdUseCase> provideGetUniformVenueIdUseCaseProvider;

  private Provider<GetEventDetailsUseCase> provideGetEventDetailsUseCaseProvider;

  private Provider<EventDetailsResourceManager> provideEventDetailsResourceManagerProvider;

  private Provider<Context> contextProvider;

  private Provider<StandardTaggingPlan> provideStandardTaggingPlanProvider;

  private Provider<TaggingPlanFactory> taggingPlanFactoryProvider;

  private Provider<GetAllProjectsUseCase> provideGetAllProjectsUseCaseProvider;

  private Provider<InterestsActivityPlanServer> provideInterestsActivityPlanServerProvider;

  private Provider<String> uefaActivityPlanPreferredBaseUrlProvider;

  private Provider<GetAssignedProjectsUseCase> provideGetAssignedProjectsUseCaseProvider;

  private Provider<InterestsServer> provideInterestsServerProvider;

  private Provider<GetInterestsIdsUseCase> provideGetInterestsIdsUseCaseProvider;

  private Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * Kept so that forwarding accessors and the inject helpers can call AppComponent directly,
   * without going through the adapter providers.
   */
  private final AppComponent appComponent;

  /**
   * Only Builder.build calls this, and only after both arguments have passed its non-null checks.
   */
  private DaggerEventDetailsComponent(EventDetailsModule eventDetailsModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(eventDetailsModuleParam,appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory stores the provider objects it is given at create time. A
   * provider field must therefore be assigned before any later line passes it on; otherwise the
   * factory would hold the field's default null. For example, the event venues server provider is
   * set before the venue-id use case factory receives it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final EventDetailsModule eventDetailsModuleParam,
      final AppComponent appComponentParam) {
    // These three depend only on the module. DoubleCheck makes each call the module once, on first
    // use, and then returns that same value.
    this.provideEventIdProvider = DoubleCheck.provider(EventDetailsModule_ProvideEventIdFactory.create(eventDetailsModuleParam));
    this.provideEventAnalyticsNameProvider = DoubleCheck.provider(EventDetailsModule_ProvideEventAnalyticsNameFactory.create(eventDetailsModuleParam));
    this.provideThemeProvider = DoubleCheck.provider(EventDetailsModule_ProvideThemeFactory.create(eventDetailsModuleParam));
    // Adapter providers are not wrapped in DoubleCheck, so every get() asks AppComponent again.
    // Any caching of the URL or client is left to AppComponent.
    this.uefaBaseUrlProvider = new AppComponentUefaBaseUrlProvider(appComponentParam);
    this.okHttpClientProvider = new AppComponentOkHttpClientProvider(appComponentParam);
    // All seven servers from here on are built from the same base URL and OkHttpClient providers.
    // Each one is cached, so one server object of each kind exists per component.
    this.provideEventDetailsServerProvider = DoubleCheck.provider(EventDetailsModule_ProvideEventDetailsServerFactory.create(eventDetailsModuleParam, uefaBaseUrlProvider, okHttpClientProvider));
    this.provideEventVenuesServerProvider = DoubleCheck.provider(EventDetailsModule_ProvideEventVenuesServerFactory.create(eventDetailsModuleParam, uefaBaseUrlProvider, okHttpClientProvider));
    this.provideEventLocationsServerProvider = DoubleCheck.provider(EventDetailsModule_ProvideEventLocationsServerFactory.create(eventDetailsModuleParam, uefaBaseUrlProvider, okHttpClientProvider));
    this.provideAccreditationVenuesServerProvider = DoubleCheck.provider(EventDetailsModule_ProvideAccreditationVenuesServerFactory.create(eventDetailsModuleParam, uefaBaseUrlProvider, okHttpClientProvider));
    this.provideAccreditationLocationsServerProvider = DoubleCheck.provider(EventDetailsModule_ProvideAccreditationLocationsServerFactory.create(eventDetailsModuleParam, uefaBaseUrlProvider, okHttpClientProvider));
    this.provideUniformVenuesServerProvider = DoubleCheck.provider(EventDetailsModule_ProvideUniformVenuesServerFactory.create(eventDetailsModuleParam, uefaBaseUrlProvider, okHttpClientProvider));
    this.provideUniformLocationsServerProvider = DoubleCheck.provider(EventDetailsModule_ProvideUniformLocationsServerFactory.create(eventDetailsModuleParam, uefaBaseUrlProvider, okHttpClientProvider));
    // The three venue-id use cases each take their own venues server: event, accreditation and
    // uniform. Those servers must already be assigned above.
    this.provideGetEventVenueIdUseCaseProvider = DoubleCheck.provider(EventDetailsModule_ProvideGetEventVenueIdUseCaseFactory.create(eventDetailsModuleParam, provideEventVenuesServerProvider));
    this.provideGetAccreditationVenueIdUseCaseProvider = DoubleCheck.provider(EventDetailsModule_ProvideGetAccreditationVenueIdUseCaseFactory.create(eventDetailsModuleParam, provideAccreditationVenuesServerProvider));
    this.provideGetUniformVenueIdUseCaseProvider = DoubleCheck.provider(EventDetailsModule_ProvideGetUniformVenueIdUseCaseFactory.create(eventDetailsModuleParam, provideUniformVenuesServerProvider));
    this.provideGetEventDetailsUseCaseProvider = DoubleCheck.provider(EventDetailsModule_ProvideGetEventDetailsUseCaseFactory.create(eventDetailsModuleParam, provideEventDetailsServerProvider));
    this.contextProvider = new AppComponentContextProvider(appComponentParam);
    // The resource manager gets its Context through the adapter, so it is built from whatever
    // AppComponent returns at the first get().
    this.provideEventDetailsResourceManagerProvider = DoubleCheck.provider(EventDetailsModule_ProvideEventDetailsResourceManagerFactory.create(eventDetailsModuleParam, contextProvider));
    this.taggingPlanFactoryProvider = new AppComponentTaggingPlanFactoryProvider(appComponentParam);
    this.provideStandardTaggingPlanProvider = DoubleCheck.provider(EventDetailsModule_ProvideStandardTaggingPlanFactory.create(eventDetailsModuleParam, taggingPlanFactoryProvider));
    this.uefaActivityPlanPreferredBaseUrlProvider = new AppComponentUefaActivityPlanPreferredBaseUrlProvider(appComponentParam);
    // Unlike the other servers, this one uses the activity-plan preferred base URL and also
    // receives the cached event id provider.
    this.provideInterestsActivityPlanServerProvider = DoubleCheck.provider(EventDetailsModule_ProvideInterestsActivityPlanServerFactory.create(eventDetailsModuleParam, uefaActivityPlanPreferredBaseUrlProvider, okHttpClientProvider, this.provideEventIdProvider));
    this.provideGetAllProjectsUseCaseProvider = DoubleCheck.provider(EventDetailsModule_ProvideGetAllProjectsUseCaseFactory.create(eventDetailsModuleParam, provideInterestsActivityPlanServerProvider));
    // One cached interests server feeds both the interests-ids use case and the assigned-projects
    // use case, so both share a single instance.
    this.provideInterestsServerProvider = DoubleCheck.provider(EventDetailsModule_ProvideInterestsServerFactory.create(eventDetailsModuleParam, uefaBaseUrlProvider, okHttpClientProvider));
    this.provideGetInterestsIdsUseCaseProvider = DoubleCheck.provider(EventDetailsModule_ProvideGetInterestsIdsUseCaseFactory.create(eventDetailsModuleParam, provideInterestsServerProvider));
    this.preferencesHelperProvider = new AppComponentPreferencesHelperProvider(appComponentParam);
    // Needs five inputs, including the interests-ids provider set just above and the event id
    // provider set first. That is why this assignment comes last.
    this.provideGetAssignedProjectsUseCaseProvider = DoubleCheck.provider(EventDetailsModule_ProvideGetAssignedProjectsUseCaseFactory.create(eventDetailsModuleParam, provideInterestsServerProvider, provideGetInterestsIdsUseCaseProvider, this.provideEventIdProvider, preferencesHelperProvider));
  }

  @Override
  public EventsServer eventsServer() {
    // Forwarding accessor. If AppComponent returns null, checkNotNull throws a
    // NullPointerException with this message. Nothing is cached here, so each call reaches
    // AppComponent.
    return Preconditions.checkNotNull(appComponent.eventsServer(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OkHttpClient okHttpClient() {
    return Preconditions.checkNotNull(appComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String uefaBaseUrl() {
    return Preconditions.checkNotNull(appComponent.uefaBaseUrl(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String uefaActivityPlanPreferredBaseUrl() {
    return Preconditions.checkNotNull(appComponent.uefaActivityPlanPreferredBaseUrl(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String uefaVistaBaseUrl() {
    return Preconditions.checkNotNull(appComponent.uefaVistaBaseUrl(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context context() {
    return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Unboxes the cached Long into the primitive long that the interface declares. Every call
   * returns the same value once it has been made.
   */
  @Override
  public long eventId() {
    return provideEventIdProvider.get();
  }

  @Override
  public String eventAnalyticsName() {
    return provideEventAnalyticsNameProvider.get();
  }

  @Override
  public Theme theme() {
    return provideThemeProvider.get();
  }

  /**
   * Returns the component-wide cached server; repeated calls give the same instance.
   */
  @Override
  public EventDetailsServer eventDetailsServer() {
    return provideEventDetailsServerProvider.get();
  }

  @Override
  public EventLocationsServer eventLocationsServer() {
    return provideEventLocationsServerProvider.get();
  }

  @Override
  public EventLocationsServer accreditationLocationsServer() {
    return provideAccreditationLocationsServerProvider.get();
  }

  @Override
  public EventLocationsServer uniformLocationsServer() {
    return provideUniformLocationsServerProvider.get();
  }

  @Override
  public GetEventVenueIdUseCase getEventVenueIdUseCase() {
    return provideGetEventVenueIdUseCaseProvider.get();
  }

  @Override
  public GetAccreditationVenueIdUseCase getAccreditationVenueIdUseCase() {
    return provideGetAccreditationVenueIdUseCaseProvider.get();
  }

  @Override
  public GetUniformVenueIdUseCase getUniformVenueIdUseCase() {
    return provideGetUniformVenueIdUseCaseProvider.get();
  }

  /**
   * Forwarded without caching, so the GlobalResourceManager comes from AppComponent on every call.
   */
  @Override
  public GlobalResourceManager globalResourceManager() {
    return Preconditions.checkNotNull(appComponent.globalResourceManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Delegates to the private helper, which returns the presenter; that return value is dropped
   * here.
   */
  @Override
  public void inject(EventDetailsPresenter eventDetailsPresenter) {
    injectEventDetailsPresenter(eventDetailsPresenter);
  }

  @Override
  public void inject(EventDetailsActivity eventDetailsActivity) {
    injectEventDetailsActivity(eventDetailsActivity);
  }

  @Override
  public AuthStateManager authStateManager() {
    return Preconditions.checkNotNull(appComponent.authStateManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StandardTaggingPlan standardTaggingPlan() {
    return provideStandardTaggingPlanProvider.get();
  }

  /**
   * Returns AppComponent's GetEventVenuesWithUserSelectionUseCase under this accessor's name. It
   * is forwarded each call, not cached by this component.
   */
  @Override
  public GetEventVenuesWithUserSelectionUseCase getMyVenuesListUseCase() {
    return Preconditions.checkNotNull(appComponent.getMyVenuesListUseCase(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PreferencesHelper preferencesHelper() {
    return Preconditions.checkNotNull(appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public GetVenuesCountForEventUseCase getVenuesCountForEventUseCase() {
    return Preconditions.checkNotNull(appComponent.getVenuesCountForEventUseCase(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Both project use cases are cached in this component. They are built from the interests servers
   * and the event id wired in initialize.
   */
  @Override
  public GetAllProjectsUseCase getAllProjectsUseCase() {
    return provideGetAllProjectsUseCaseProvider.get();
  }

  @Override
  public GetAssignedProjectsUseCase getAssignedProjectsUseCase() {
    return provideGetAssignedProjectsUseCaseProvider.get();
  }

  /**
   * The details use case comes from this component's cache. The venues-count use case and
   * PreferencesHelper are requested from AppComponent again on each injection, and each is
   * null-checked before it is stored.
   */
  private EventDetailsPresenter injectEventDetailsPresenter(EventDetailsPresenter instance) {
    EventDetailsPresenter_MembersInjector.injectUseCase(instance, provideGetEventDetailsUseCaseProvider.get());
    EventDetailsPresenter_MembersInjector.injectGetVenuesCountForEventUseCase(instance, Preconditions.checkNotNull(appComponent.getVenuesCountForEventUseCase(), "Cannot return null from a non-@Nullable component method"));
    EventDetailsPresenter_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The AuthStateManager is fetched from AppComponent on each injection. The resource manager is
   * the single cached instance shared with any later injection.
   */
  private EventDetailsActivity injectEventDetailsActivity(EventDetailsActivity instance) {
    EventDetailsActivity_MembersInjector.injectAuthStateManager(instance, Preconditions.checkNotNull(appComponent.authStateManager(), "Cannot return null from a non-@Nullable component method"));
    EventDetailsActivity_MembersInjector.injectResourceManager(instance, provideEventDetailsResourceManagerProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once, and a later call to the
   * same setter replaces the earlier value.
   */
  public static final class Builder {
    private EventDetailsModule eventDetailsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder eventDetailsModule(EventDetailsModule eventDetailsModule) {
      this.eventDetailsModule = Preconditions.checkNotNull(eventDetailsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws if either input was never set. Each call makes a new component whose cached bindings
     * are separate from any other component's.
     */
    public EventDetailsComponent build() {
      Preconditions.checkBuilderRequirement(eventDetailsModule, EventDetailsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerEventDetailsComponent(eventDetailsModule, appComponent);
    }
  }

  /**
   * Adapter that turns an AppComponent accessor into a Provider. It holds no value of its own,
   * null-checks on every get(), and is used as the base URL input for most servers.
   */
  private static class AppComponentUefaBaseUrlProvider implements Provider<String> {
    private final AppComponent appComponent;

    AppComponentUefaBaseUrlProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(appComponent.uefaBaseUrl(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the HTTP client to every server factory in initialize. Whether they share one client
   * depends on what AppComponent returns.
   */
  private static class AppComponentOkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    AppComponentOkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(appComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the resource manager factory. Because that binding is cached, the Context it
   * sees is the one returned at its first get().
   */
  private static class AppComponentContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    AppComponentContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the cached StandardTaggingPlan binding, which builds its tagging plan from this factory.
   */
  private static class AppComponentTaggingPlanFactoryProvider implements Provider<TaggingPlanFactory> {
    private final AppComponent appComponent;

    AppComponentTaggingPlanFactoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TaggingPlanFactory get() {
      return Preconditions.checkNotNull(appComponent.taggingPlanFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the interests activity-plan server, which is why that server's base URL can
   * differ from the other servers'.
   */
  private static class AppComponentUefaActivityPlanPreferredBaseUrlProvider implements Provider<String> {
    private final AppComponent appComponent;

    AppComponentUefaActivityPlanPreferredBaseUrlProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(appComponent.uefaActivityPlanPreferredBaseUrl(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by the assigned-projects use case. The presenter injection above calls AppComponent
   * directly for the same type.
   */
  private static class AppComponentPreferencesHelperProvider implements Provider<PreferencesHelper> {
    private final AppComponent appComponent;

    AppComponentPreferencesHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferencesHelper get() {
      return Preconditions.checkNotNull(appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
