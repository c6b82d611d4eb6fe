/*
 * Builds the login feature's object graph on top of an AppComponent and uses it to fill
 * LoginPresenter and AppAuthLifecycle instances. The Builder collects a LoginModule and the
 * AppComponent, and both are required. The private constructor then wires the providers once in
 * initialize. Most dependencies are read from the AppComponent at each injection and null-checked
 * there. The StandardTaggingPlan is the exception: it is built through LoginModule from a factory
 * obtained from the AppComponent, and it is cached, so every injection from one component gets the
 * same instance.
 */
package com.bradara.staff.feature.login.inject;

import com.bradara.staff.common.inject.AppComponent;
import com.bradara.staff.feature.login.mvp.LoginPresenter;
import com.bradara.staff.feature.login.mvp.LoginPresenter_MembersInjector;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;
import com.bradara.staff.standardtaggingplan.factory.TaggingPlanFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.openid.appauth.AppAuthLifecycle;
import net.openid.appauth.AppAuthLifecycle_MembersInjector;

public final class DaggerLoginComponent implements LoginComponent {
  private final AppComponent appComponent;

  private Provider<StandardTaggingPlan> provideStandardTaggingPlanProvider;

  private Provider<TaggingPlanFactory> taggingPlanFactoryProvider;

  /**
   * The constructor is private, so instances only come from Builder.build, which has already
   * confirmed that both arguments are non-null.
   */
  private DaggerLoginComponent(LoginModule loginModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(loginModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final LoginModule loginModuleParam, final AppComponent appComponentParam) {
    this.taggingPlanFactoryProvider = new AppComponentTaggingPlanFactoryProvider(appComponentParam);
    // DoubleCheck makes the first get() build the tagging plan and later calls return that same
    // object for this component's lifetime. The TaggingPlanFactory is fetched from the
    // AppComponent only during that first call.
    this.provideStandardTaggingPlanProvider = DoubleCheck
        .provider(LoginModule_ProvideStandardTaggingPlanFactory.create(loginModuleParam, taggingPlanFactoryProvider));
  }

  @Override
  public void inject(LoginPresenter loginPresenter) {
    injectLoginPresenter(loginPresenter);
  }

  @Override
  public void inject(AppAuthLifecycle appAuthLifecycle) {
    injectAppAuthLifecycle(appAuthLifecycle);
  }

  /**
   * Each AppComponent accessor result is checked for null before it is stored. A null from the
   * parent throws a NullPointerException here, and fields set by earlier lines stay set.
   */
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    LoginPresenter_MembersInjector.injectAppName(instance, Preconditions.checkNotNull(appComponent.appName(), "Cannot return null from a non-@Nullable component method"));
    LoginPresenter_MembersInjector.injectTaggingPlan(instance, provideStandardTaggingPlanProvider.get());
    LoginPresenter_MembersInjector.injectUseCase(instance, Preconditions.checkNotNull(appComponent.getUserNameUseCase(), "Cannot return null from a non-@Nullable component method"));
    LoginPresenter_MembersInjector.injectGetUserPrivacySettingsUseCase(instance, Preconditions.checkNotNull(appComponent.getUserPrivacySettingsUseCase(), "Cannot return null from a non-@Nullable component method"));
    LoginPresenter_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private AppAuthLifecycle injectAppAuthLifecycle(AppAuthLifecycle instance) {
    AppAuthLifecycle_MembersInjector.injectAuthStateManager(instance, Preconditions.checkNotNull(appComponent.authStateManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both setters must have been called beforehand. Otherwise checkBuilderRequirement throws an
     * IllegalStateException naming the missing class, and no default module is created.
     */
    public LoginComponent build() {
      Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginComponent(loginModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.taggingPlanFactory() to a Provider so the module factory can fetch it
   * lazily. Each get() asks the AppComponent again and rejects a null result.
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
}
