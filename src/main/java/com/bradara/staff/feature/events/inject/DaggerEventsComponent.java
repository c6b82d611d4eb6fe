/*
 * Wires the events screen's dependencies from an EventsModule and a parent HomeComponent, then
 * uses them to fill the fields of EventsPresenter and EventsModelMapper. Values owned by the home
 * graph (context, servers, tagging plan, global resource manager, user name use case) are fetched
 * from the HomeComponent on demand and checked non-null. Values the module builds are wrapped in
 * DoubleCheck, so each is made at most once per component and then shared. Instances come only
 * from Builder, which requires a HomeComponent and falls back to a default EventsModule.
 */
package com.bradara.staff.feature.events.inject;

import android.content.Context;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.feature.events.data.api.EventsServer;
import com.bradara.staff.feature.events.domain.usecase.GetEventsUseCase;
import com.bradara.staff.feature.events.mvp.presenter.EventsModelMapper;
import com.bradara.staff.feature.events.mvp.presenter.EventsModelMapper_MembersInjector;
import com.bradara.staff.feature.events.mvp.presenter.EventsPresenter;
import com.bradara.staff.feature.events.mvp.presenter.EventsPresenter_MembersInjector;
import com.bradara.staff.feature.events.mvp.presenter.EventsResourceManager;
import com.bradara.staff.feature.home.inject.HomeComponent;
import com.bradara.staff.feature.theme.data.api.ThemesServer;
import com.bradara.staff.feature.theme.domain.usecase.GetThemesUseCase;
import com.bradara.staff.misc.PreferencesHelper;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerEventsComponent implements EventsComponent {
  /**
   * Shared by two factories, the preferences helper and the resource manager, so both draw their
   * Context from the same home lookup.
   */
  private Provider<Context> contextProvider;

  private Provider<EventsServer> eventsServerProvider;

  private Provider<GetEventsUseCase> provideGetEventsUseCaseProvider;

  private Provider<ThemesServer> themesServerProvider;

  private Provider<GetThemesUseCase> provideGetThemeUseCaseProvider;

  private Provider<PreferencesHelper> providePrefsHelperProvider;

  private Provider<EventsResourceManager> provideEventsResourceManagerProvider;

  /**
   * Held for the calls that skip the provider fields: the two exposed getters and the
   * base-presenter and user-name injections, which ask the home component directly on every call.
   */
  private final HomeComponent homeComponent;

  private DaggerEventsComponent(EventsModule eventsModuleParam, HomeComponent homeComponentParam) {

    this.homeComponent = homeComponentParam;
    // Must run in the constructor, because every inject method reads provider fields that stay
    // null until this has run.
    initialize(eventsModuleParam, homeComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each raw home provider is created before the factory that wraps it. DoubleCheck.provider
   * memoizes: the first get() calls the module, and later get() calls return that same object.
   * Nothing reaches the home component here, because the adapters only ask it when get() is first
   * called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final EventsModule eventsModuleParam, final HomeComponent homeComponentParam) {
    this.eventsServerProvider =
        new HomeComponentEventsServerProvider(homeComponentParam);
    this.provideGetEventsUseCaseProvider = DoubleCheck.provider(EventsModule_ProvideGetEventsUseCaseFactory.create(eventsModuleParam, eventsServerProvider));
    this.themesServerProvider =
        new HomeComponentThemesServerProvider(homeComponentParam);
    this.provideGetThemeUseCaseProvider = DoubleCheck.provider(EventsModule_ProvideGetThemeUseCaseFactory.create(eventsModuleParam, themesServerProvider));
    this.contextProvider =
        new HomeComponentContextProvider(homeComponentParam);
    this.providePrefsHelperProvider = DoubleCheck.provider(EventsModule_ProvidePrefsHelperFactory.create(eventsModuleParam, contextProvider));
    // One cached provider serves both injectEventsPresenter and injectEventsModelMapper, so a
    // presenter and a mapper injected by this component receive the same EventsResourceManager.
    this.provideEventsResourceManagerProvider = DoubleCheck.provider(EventsModule_ProvideEventsResourceManagerFactory.create(eventsModuleParam, contextProvider));
  }

  @Override
  public StandardTaggingPlan standardTaggingPlan() {
    // A null from the home component becomes a NullPointerException carrying this message, not a
    // null return.
    return Preconditions.checkNotNull(homeComponent.standardTaggingPlan(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OkHttpClient okHttpClient() {
    return Preconditions.checkNotNull(homeComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(EventsPresenter eventsPresenter) {
    injectEventsPresenter(eventsPresenter);
  }

  @Override
  public void inject(EventsModelMapper eventsModelMapper) {
    injectEventsModelMapper(eventsModelMapper);
  }

  /**
   * Deliberately a no-op, so calling it leaves the helper unchanged.
   */
  @Override
  public void inject(PreferencesHelper preferencesHelper) {
    // PreferencesHelper has no injectable members.
  }

  /**
   * Sets the base-presenter fields first, then the events-specific ones, and returns the same
   * instance it was given. Home-owned values are fetched afresh on each call. Module-built values
   * come from the cached providers.
   */
  private EventsPresenter injectEventsPresenter(EventsPresenter instance) {
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, Preconditions.checkNotNull(homeComponent.globalResourceManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectTaggingPlan(instance, Preconditions.checkNotNull(homeComponent.standardTaggingPlan(), "Cannot return null from a non-@Nullable component method"));
    // The first such get() builds the use case, which is when the events server is first requested
    // from the home component.
    EventsPresenter_MembersInjector.injectGetEventsUseCase(instance, provideGetEventsUseCaseProvider.get());
    EventsPresenter_MembersInjector.injectGetUserNameUseCase(instance, Preconditions.checkNotNull(homeComponent.getUserNameUseCase(), "Cannot return null from a non-@Nullable component method"));
    EventsPresenter_MembersInjector.injectGetThemeUseCase(instance, provideGetThemeUseCaseProvider.get());
    EventsPresenter_MembersInjector.injectPreferencesHelper(instance, providePrefsHelperProvider.get());
    EventsPresenter_MembersInjector.injectResourceManager(instance, provideEventsResourceManagerProvider.get());
    return instance;
  }

  /**
   * Only the resource manager is injected, and it is the same cached instance the presenter gets.
   */
  private EventsModelMapper injectEventsModelMapper(EventsModelMapper instance) {
    EventsModelMapper_MembersInjector.injectResourceManager(instance, provideEventsResourceManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private EventsModule eventsModule;

    private HomeComponent homeComponent;

    private Builder() {
    }

    /**
     * A null argument fails here with NullPointerException rather than later in build().
     */
    public Builder eventsModule(EventsModule eventsModule) {
      this.eventsModule = Preconditions.checkNotNull(eventsModule);
      return this;
    }

    public Builder homeComponent(HomeComponent homeComponent) {
      this.homeComponent = Preconditions.checkNotNull(homeComponent);
      return this;
    }

    /**
     * A missing module is replaced with a new EventsModule(). A missing home component throws
     * IllegalStateException naming its class, because no default exists for it.
     */
    public EventsComponent build() {
      if (eventsModule == null) {
        this.eventsModule = new EventsModule();
      }
      if (homeComponent == null) {
        throw new IllegalStateException(HomeComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEventsComponent(eventsModule, homeComponent);
    }
  }

  /**
   * Adapts homeComponent.context() to a Provider so it can be passed to module factories. It does
   * no caching of its own, so each get() asks the home component again.
   */
  private static class HomeComponentContextProvider implements Provider<Context> {
    private final HomeComponent homeComponent;

    HomeComponentContextProvider(HomeComponent homeComponent) {
      this.homeComponent = homeComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(homeComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Like the context adapter, it asks the home component on every get(). Caching happens only in
   * the DoubleCheck wrapper around the use-case factory.
   */
  private static class HomeComponentEventsServerProvider implements Provider<EventsServer> {
    private final HomeComponent homeComponent;

    HomeComponentEventsServerProvider(HomeComponent homeComponent) {
      this.homeComponent = homeComponent;
    }

    @Override
    public EventsServer get() {
      return Preconditions.checkNotNull(homeComponent.eventsServer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Uncached adapter over homeComponent.themesServer(), read only by the theme use-case factory.
   */
  private static class HomeComponentThemesServerProvider implements Provider<ThemesServer> {
    private final HomeComponent homeComponent;

    HomeComponentThemesServerProvider(HomeComponent homeComponent) {
      this.homeComponent = homeComponent;
    }

    @Override
    public ThemesServer get() {
      return Preconditions.checkNotNull(homeComponent.themesServer(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
