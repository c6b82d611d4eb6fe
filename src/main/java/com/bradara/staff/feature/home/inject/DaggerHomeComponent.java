/*
 * Implements HomeComponent on top of an AppComponent. Most accessors forward to the parent and
 * reject a null result with Preconditions.checkNotNull. The one binding owned here is the
 * StandardTaggingPlan, which HomeModule builds from a TaggingPlanFactory fetched from the parent.
 * It is wrapped in DoubleCheck so it is created once per component. Callers must go through
 * Builder, which needs both the module and the parent before build, and inject then fills a
 * HomeActivity from both sources.
 */
package com.bradara.staff.feature.home.inject;

import android.content.Context;

import com.bradara.staff.common.inject.AppComponent;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.feature.events.data.api.EventsServer;
import com.bradara.staff.feature.events.domain.usecase.GetUserNameUseCase;
import com.bradara.staff.feature.home.mvp.HomeActivity;
import com.bradara.staff.feature.home.mvp.HomeActivity_MembersInjector;
import com.bradara.staff.feature.theme.data.api.ThemesServer;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;
import com.bradara.staff.standardtaggingplan.factory.TaggingPlanFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.openid.appauth.AuthStateManager;

import okhttp3.OkHttpClient;

public final class DaggerHomeComponent implements HomeComponent {
  private Provider<TaggingPlanFactory> taggingPlanFactoryProvider;

  /**
   * Holds the memoized tagging plan, so the same instance is returned by standardTaggingPlan() and
   * injected into every HomeActivity this component fills.
   */
  private Provider<StandardTaggingPlan> provideStandardTaggingPlanProvider;

  private final AppComponent appComponent;

  private DaggerHomeComponent(HomeModule homeModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(homeModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final HomeModule homeModuleParam, final AppComponent appComponentParam) {
    // Must run before the next line, because the tagging-plan factory captures this field; in the
    // other order it would receive null.
    this.taggingPlanFactoryProvider = new TaggingPlanFactoryProvider(appComponentParam);
    // With DoubleCheck, the first get() builds the plan and later calls return that same object,
    // so the parent's TaggingPlanFactory is read at most once through this path.
    this.provideStandardTaggingPlanProvider = DoubleCheck.provider(HomeModule_ProvideStandardTaggingPlanFactory.create(
        homeModuleParam, taggingPlanFactoryProvider));
  }

  @Override
  public EventsServer eventsServer() {
    // Each forwarding accessor calls the parent on every request without caching. If the parent
    // returns null, it throws NullPointerException with this message.
    return Preconditions.checkNotNull(appComponent.eventsServer(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ThemesServer themesServer() {
    return Preconditions.checkNotNull(appComponent.themesServer(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context context() {
    return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OkHttpClient okHttpClient() {
    return Preconditions.checkNotNull(appComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public GetUserNameUseCase getUserNameUseCase() {
    return Preconditions.checkNotNull(appComponent.getUserNameUseCase(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AuthStateManager authStateManager() {
    return Preconditions.checkNotNull(appComponent.authStateManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public GlobalResourceManager globalResourceManager() {
    return Preconditions.checkNotNull(appComponent.globalResourceManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String appVersionName() {
    return Preconditions.checkNotNull(appComponent.appVersionName(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String appVersionCode() {
    return Preconditions.checkNotNull(appComponent.appVersionCode(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String uefaVistaBaseUrl() {
    return Preconditions.checkNotNull(appComponent.uefaVistaBaseUrl(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StandardTaggingPlan standardTaggingPlan() {
    // Unlike the forwarding accessors, this does not reach the parent after the first call,
    // because the provider caches its result.
    return provideStandardTaggingPlanProvider.get();
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  /**
   * The auth state manager and preferences helper come straight from the parent, while the tagging
   * plan comes from this component's memoized provider. The method returns the same instance it
   * was given.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    HomeActivity_MembersInjector.injectAuthStateManager(instance, Preconditions.checkNotNull(appComponent.authStateManager(), "Cannot return null from a non-@Nullable component method"));
    HomeActivity_MembersInjector.injectTaggingPlan(instance, provideStandardTaggingPlanProvider.get());
    HomeActivity_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both setters reject null at once. build() separately checks that each setter was called, and
   * throws IllegalStateException naming the missing type if one was not.
   */
  public static final class Builder {
    private HomeModule homeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public HomeComponent build() {
      Preconditions.checkBuilderRequirement(homeModule, HomeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHomeComponent(homeModule, appComponent);
    }
  }

  /**
   * Adapts the parent's taggingPlanFactory() accessor to a Provider so it can feed the module
   * factory. Each get() asks the parent again and fails on a null result.
   */
  private static class TaggingPlanFactoryProvider implements Provider<TaggingPlanFactory> {
    private final AppComponent appComponent;

    TaggingPlanFactoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TaggingPlanFactory get() {
      return Preconditions.checkNotNull(appComponent.taggingPlanFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
