/*
 * Wires the app's shared objects together: the builder takes the two modules, and the constructor
 * builds a chain of providers in initialize. Each interface getter then asks one provider, or the
 * module directly, for its object. Nothing is created until a getter or a dependent provider calls
 * get(). Most providers are wrapped in DoubleCheck, so the first get() builds the object and later
 * calls return that same instance. The app id and the two base URL providers run the module method
 * again on every call.
 */
package com.bradara.staff.common.inject;

import android.content.Context;

import com.google.gson.Gson;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.feature.eventdetails.data.api.VenuesForEventServer;
import com.bradara.staff.feature.events.data.api.EventsServer;
import com.bradara.staff.feature.events.domain.usecase.GetUserNameUseCase;
import com.bradara.staff.feature.profile.data.api.FindMyGeoInfosServer;
import com.bradara.staff.feature.services.venues.domain.usecase.GetEventVenuesWithUserSelectionUseCase;
import com.bradara.staff.feature.services.venues.domain.usecase.GetVenuesCountForEventUseCase;
import com.bradara.staff.feature.termsconditions.data.api.UserAuthenticationBusinessServiceServer;
import com.bradara.staff.feature.termsconditions.data.api.UserPrivacySettingsServer;
import com.bradara.staff.feature.termsconditions.domain.usecase.GetUserPrivacySettingsUseCase;
import com.bradara.staff.feature.termsconditions.domain.usecase.SendUserPrivacySettingsUseCase;
import com.bradara.staff.feature.theme.data.api.ThemesServer;
import com.bradara.staff.misc.PreferencesHelper;
import com.bradara.staff.standardtaggingplan.factory.TaggingPlanFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.openid.appauth.AuthStateManager;

import okhttp3.OkHttpClient;

/**
 * Holds one provider per dependency; the provider fields are assigned once in initialize and never
 * change after construction.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private Provider<AuthStateManager> provideAuthStateManagerProvider;

  /**
   * Not wrapped in DoubleCheck, so every get() asks the module again, passing it the cached
   * preferences helper.
   */
  private Provider<String> provideAppIdProvider;

  private Provider<PreferencesHelper> providePreferencesHelperProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * Wrapped in DoubleCheck, so every server below that receives it shares one client.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Unscoped, so each server factory that receives it gets the URL from the module each time it
   * builds, though each server is built only once.
   */
  private Provider<String> provideUefaBaseUrlProvider;

  private Provider<EventsServer> provideEventsServerProvider;

  private Provider<ThemesServer> provideThemesServerProvider;

  private Provider<String> provideAppVersionNameProvider;

  private Provider<String> provideAppVersionCodeProvider;

  private Provider<GlobalResourceManager> provideGlobalResourceManagerProvider;

  private Provider<GetUserNameUseCase> provideGetUserNameUseCaseProvider;

  private Provider<TaggingPlanFactory> provideTaggingPlanFactoryProvider;

  private Provider<VenuesForEventServer> provideVenuesForEventServerProvider;

  private Provider<FindMyGeoInfosServer> provideFindMyGeoInfosServerProvider;

  private Provider<GetEventVenuesWithUserSelectionUseCase> provideGetMyVenuesListUseCaseProvider;

  private Provider<GetVenuesCountForEventUseCase> provideGetVenuesCountForEventUseCaseProvider;

  private Provider<String> provideUefaActivityPlanPreferredBaseUrlProvider;

  private Provider<UserPrivacySettingsServer> provideUserPrivacySettingsServerProvider;

  private Provider<GetUserPrivacySettingsUseCase> provideGetUserPrivacySettingsUseCaseProvider;

  private Provider<UserAuthenticationBusinessServiceServer> provideUserAuthenticationBusinessServiceServerProvider;

  private Provider<SendUserPrivacySettingsUseCase> provideSendUserPrivacySettingsUseCaseProvider;

  /**
   * Kept for the getters that call module methods directly instead of going through a provider
   * field.
   */
  private final AppModule appModule;

  /**
   * Private, so only Builder.build reaches it, after appModule has been checked and
   * okHttpClientModule defaulted.
   */
  private DaggerAppComponent(AppModule appModuleParam, OkHttpClientModule okHttpClientModuleParam) {
    this.appModule = appModuleParam;
    initialize(appModuleParam, okHttpClientModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call keeps the provider references it is given at that moment. A
   * provider must be assigned before any later factory takes it, or that factory would hold null
   * and fail on its first get(). Nothing is built here; only the providers are wired.
   */
  private void initialize(
      final AppModule appModuleParam, final OkHttpClientModule okHttpClientModuleParam) {
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
    // The Gson provider is assigned inside the argument list, so it exists before the preferences
    // helper factory takes it; it has no separate statement.
    this.providePreferencesHelperProvider =
        DoubleCheck.provider(AppModule_ProvidePreferencesHelperFactory.create(appModuleParam,
        provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(appModuleParam))
        ));
    // Its only consumer here is the auth state manager factory, which is cached. The app id is
    // therefore computed once for that instance, even though this provider itself does not cache.
    this.provideAppIdProvider = AppModule_ProvideAppIdFactory.create(appModuleParam,
        providePreferencesHelperProvider);
    this.provideAuthStateManagerProvider =
        DoubleCheck.provider(AppModule_ProvideAuthStateManagerFactory.create(appModuleParam,
        provideAppIdProvider));
    // Chain for the first client: the context, then the preferences helper (with Gson), then the
    // app id, then the auth state manager, then the client.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(OkHttpClientModule_ProvideOkHttpClientFactory.create(okHttpClientModuleParam,
        provideContextProvider,
        provideAuthStateManagerProvider));
    // This URL is shared by the events, themes, venues, geo-info and authentication servers. The
    // privacy settings server uses a different URL.
    this.provideUefaBaseUrlProvider = AppModule_ProvideUefaBaseUrlFactory.create(appModuleParam);
    this.provideEventsServerProvider =
        DoubleCheck.provider(AppModule_ProvideEventsServerFactory.create(appModuleParam,
        provideUefaBaseUrlProvider,
        provideOkHttpClientProvider));
    this.provideThemesServerProvider =
        DoubleCheck.provider(AppModule_ProvideThemesServerFactory.create(appModuleParam,
        provideUefaBaseUrlProvider,
        provideOkHttpClientProvider));
    this.provideAppVersionNameProvider =
        DoubleCheck.provider(AppModule_ProvideAppVersionNameFactory.create(appModuleParam));
    this.provideAppVersionCodeProvider =
        DoubleCheck.provider(AppModule_ProvideAppVersionCodeFactory.create(appModuleParam));
    // The resource manager needs only the context provider.
    this.provideGlobalResourceManagerProvider =
        DoubleCheck.provider(AppModule_ProvideGlobalResourceManagerFactory.create(appModuleParam, provideContextProvider));
    // Built from the auth state manager, so it shares the same cached instance as the client
    // above.
    this.provideGetUserNameUseCaseProvider =
        DoubleCheck.provider(AppModule_ProvideGetUserNameUseCaseFactory.create(appModuleParam,
        provideAuthStateManagerProvider));
    this.provideTaggingPlanFactoryProvider =
        DoubleCheck.provider(AppModule_ProvideTaggingPlanFactoryFactory.create(appModuleParam));
    this.provideVenuesForEventServerProvider =
        DoubleCheck.provider(AppModule_ProvideVenuesForEventServerFactory.create(appModuleParam,
        provideUefaBaseUrlProvider,
        provideOkHttpClientProvider));
    this.provideFindMyGeoInfosServerProvider =
        DoubleCheck.provider(AppModule_ProvideFindMyGeoInfosServerFactory.create(appModuleParam,
        provideUefaBaseUrlProvider,
        provideOkHttpClientProvider));
    // Needs the venues server, the geo-info server and the preferences helper, all assigned above.
    // Moving this line earlier would hand the factory null fields.
    this.provideGetMyVenuesListUseCaseProvider =
        DoubleCheck.provider(AppModule_ProvideGetMyVenuesListUseCaseFactory.create(appModuleParam,
        provideVenuesForEventServerProvider,
        provideFindMyGeoInfosServerProvider,
        providePreferencesHelperProvider));
    // Reuses the same venues server instance as the use case above.
    this.provideGetVenuesCountForEventUseCaseProvider =
        DoubleCheck.provider(AppModule_ProvideGetVenuesCountForEventUseCaseFactory.create(appModuleParam, provideVenuesForEventServerProvider));
    // Unscoped, and used only by the privacy settings server factory on the next line.
    this.provideUefaActivityPlanPreferredBaseUrlProvider =
        AppModule_ProvideUefaActivityPlanPreferredBaseUrlFactory.create(appModuleParam);
    this.provideUserPrivacySettingsServerProvider =
        DoubleCheck.provider(AppModule_ProvideUserPrivacySettingsServerFactory.create(appModuleParam,
        provideUefaActivityPlanPreferredBaseUrlProvider,
        provideOkHttpClientProvider));
    // Depends on the user name use case and the privacy settings server, so both must already be
    // assigned.
    this.provideGetUserPrivacySettingsUseCaseProvider =
        DoubleCheck.provider(AppModule_ProvideGetUserPrivacySettingsUseCaseFactory.create(appModuleParam,
        provideGetUserNameUseCaseProvider,
        provideUserPrivacySettingsServerProvider));
    this.provideUserAuthenticationBusinessServiceServerProvider =
        DoubleCheck.provider(AppModule_ProvideUserAuthenticationBusinessServiceServerFactory.create(appModuleParam,
        provideUefaBaseUrlProvider,
        provideOkHttpClientProvider));
    // Shares the privacy settings server instance with the get use case, and adds the
    // authentication business server built just above.
    this.provideSendUserPrivacySettingsUseCaseProvider =
        DoubleCheck.provider(AppModule_ProvideSendUserPrivacySettingsUseCaseFactory.create(appModuleParam,
        provideUserPrivacySettingsServerProvider,
        provideUserAuthenticationBusinessServiceServerProvider));
  }

  @Override
  public OkHttpClient okHttpClient() {
    // The first call builds the whole chain behind the client; later calls return the same
    // instance.
    return provideOkHttpClientProvider.get();
  }

  @Override
  public EventsServer eventsServer() {
    return provideEventsServerProvider.get();
  }

  @Override
  public ThemesServer themesServer() {
    return provideThemesServerProvider.get();
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public String appName() {
    // There is no provider field for the app name, so the module method runs on every call and
    // nothing is cached.
    return AppModule_ProvideAppNameFactory.provideAppName(appModule);
  }

  @Override
  public String appVersionName() {
    return provideAppVersionNameProvider.get();
  }

  @Override
  public String appVersionCode() {
    return provideAppVersionCodeProvider.get();
  }

  @Override
  public String uefaBaseUrl() {
    // Calls the module directly rather than provideUefaBaseUrlProvider. The result is the same,
    // since that provider does not cache either.
    return AppModule_ProvideUefaBaseUrlFactory.provideUefaBaseUrl(appModule);
  }

  @Override
  public String uefaActivityPlanPreferredBaseUrl() {
    return AppModule_ProvideUefaActivityPlanPreferredBaseUrlFactory.provideUefaActivityPlanPreferredBaseUrl(appModule);
  }

  @Override
  public String uefaVistaBaseUrl() {
    // No other object in this component depends on this URL; it is reachable only through this
    // getter.
    return AppModule_ProvideUefaVistaBaseUrlFactory.provideUefaVistaBaseUrl(appModule);
  }

  @Override
  public PreferencesHelper preferencesHelper() {
    // Returns the instance already shared with the app id and venues list providers.
    return providePreferencesHelperProvider.get();
  }

  @Override
  public AuthStateManager authStateManager() {
    return provideAuthStateManagerProvider.get();
  }

  @Override
  public GlobalResourceManager globalResourceManager() {
    return provideGlobalResourceManagerProvider.get();
  }

  @Override
  public GetUserNameUseCase getUserNameUseCase() {
    return provideGetUserNameUseCaseProvider.get();
  }

  @Override
  public TaggingPlanFactory taggingPlanFactory() {
    return provideTaggingPlanFactoryProvider.get();
  }

  @Override
  public GetEventVenuesWithUserSelectionUseCase getMyVenuesListUseCase() {
    // Returns the cached use case from initialize; its three dependencies are built on the first
    // call.
    return provideGetMyVenuesListUseCaseProvider.get();
  }

  @Override
  public GetVenuesCountForEventUseCase getVenuesCountForEventUseCase() {
    return provideGetVenuesCountForEventUseCaseProvider.get();
  }

  @Override
  public UserPrivacySettingsServer userPrivacySettingsServer() {
    return provideUserPrivacySettingsServerProvider.get();
  }

  @Override
  public GetUserPrivacySettingsUseCase getUserPrivacySettingsUseCase() {
    return provideGetUserPrivacySettingsUseCaseProvider.get();
  }

  @Override
  public SendUserPrivacySettingsUseCase sendUserPrivacySettingsUserCase() {
    // Returns the same cached instance on every call, built on the first.
    return provideSendUserPrivacySettingsUseCaseProvider.get();
  }

  /**
   * Collects the modules before construction. Each setter may be called more than once, and the
   * last value wins.
   */
  public static final class Builder {
    private AppModule appModule;

    private OkHttpClientModule okHttpClientModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModuleParam) {
      // Fails at once with a NullPointerException on null, instead of failing later inside build.
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    public Builder okHttpClientModule(OkHttpClientModule okHttpClientModuleParam) {
      // Also rejects null, so a missing client module can only come from never calling this
      // setter.
      this.okHttpClientModule = Preconditions.checkNotNull(okHttpClientModuleParam);
      return this;
    }

    public AppComponent build() {
      // appModule has no default: build throws IllegalStateException if the setter was never
      // called.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (okHttpClientModule == null) {
        // When no client module was supplied, a fresh one is created with its no-argument
        // constructor.
        this.okHttpClientModule = new OkHttpClientModule();
      }
      return new DaggerAppComponent(appModule, okHttpClientModule);
    }
  }
}
