/*
 * Sets the five injectable fields of a LoginPresenter: app name, tagging plan, user-name use case,
 * privacy-settings use case and preferences helper. An instance holds one provider per field.
 * injectMembers reads each provider once and hands the value to a matching static setter.
 * DaggerLoginComponent does not use an instance at all; it calls the static setters directly with
 * values it has already null-checked.
 */
package com.bradara.staff.feature.login.mvp;

import com.bradara.staff.feature.events.domain.usecase.GetUserNameUseCase;
import com.bradara.staff.feature.termsconditions.domain.usecase.GetUserPrivacySettingsUseCase;
import com.bradara.staff.misc.PreferencesHelper;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<String> appNameProvider;

  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  private final Provider<GetUserNameUseCase> useCaseProvider;

  private final Provider<GetUserPrivacySettingsUseCase> getUserPrivacySettingsUseCaseProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public LoginPresenter_MembersInjector(Provider<String> appNameProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetUserNameUseCase> useCaseProvider,
      Provider<GetUserPrivacySettingsUseCase> getUserPrivacySettingsUseCaseProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.appNameProvider = appNameProvider;
    this.taggingPlanProvider = taggingPlanProvider;
    this.useCaseProvider = useCaseProvider;
    this.getUserPrivacySettingsUseCaseProvider = getUserPrivacySettingsUseCaseProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * Only stores the five providers in a new injector. Nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<LoginPresenter> create(Provider<String> appNameProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetUserNameUseCase> useCaseProvider,
      Provider<GetUserPrivacySettingsUseCase> getUserPrivacySettingsUseCaseProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new LoginPresenter_MembersInjector(appNameProvider, taggingPlanProvider, useCaseProvider, getUserPrivacySettingsUseCaseProvider, preferencesHelperProvider);
  }

  /**
   * Values are fetched and stored in declaration order. If a provider throws, fields already set
   * stay set, and the later fields keep whatever values they had before.
   */
  @Override
  public void injectMembers(LoginPresenter instance) {
    injectAppName(instance, appNameProvider.get());
    injectTaggingPlan(instance, taggingPlanProvider.get());
    injectUseCase(instance, useCaseProvider.get());
    injectGetUserPrivacySettingsUseCase(instance, getUserPrivacySettingsUseCaseProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Each setter assigns directly to a field of the presenter, so those fields must be reachable
   * from this package. None of the setters checks for null.
   */
  @Named("appName")
  public static void injectAppName(LoginPresenter instance, String appName) {
    instance.appName = appName;
  }

  public static void injectTaggingPlan(LoginPresenter instance, StandardTaggingPlan taggingPlan) {
    instance.taggingPlan = taggingPlan;
  }

  public static void injectUseCase(LoginPresenter instance, GetUserNameUseCase useCase) {
    instance.useCase = useCase;
  }

  public static void injectGetUserPrivacySettingsUseCase(LoginPresenter instance,
      GetUserPrivacySettingsUseCase getUserPrivacySettingsUseCase) {
    instance.getUserPrivacySettingsUseCase = getUserPrivacySettingsUseCase;
  }

  public static void injectPreferencesHelper(LoginPresenter instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
