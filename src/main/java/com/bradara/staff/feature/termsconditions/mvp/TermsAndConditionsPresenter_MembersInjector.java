/*
 * Sets the two privacy-settings use cases on a TermsAndConditionsPresenter. injectMembers takes
 * one value from each provider and passes it to a static setter that writes the presenter field
 * directly. A component can also call those static setters itself with values it already holds.
 */
package com.bradara.staff.feature.termsconditions.mvp;

import com.bradara.staff.feature.termsconditions.domain.usecase.GetUserPrivacySettingsUseCase;
import com.bradara.staff.feature.termsconditions.domain.usecase.SendUserPrivacySettingsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsAndConditionsPresenter_MembersInjector implements MembersInjector<TermsAndConditionsPresenter> {
  private final Provider<GetUserPrivacySettingsUseCase> getUserPrivacySettingsUseCaseProvider;

  private final Provider<SendUserPrivacySettingsUseCase> sendUserPrivacySettingsUseCaseProvider;

  /**
   * Only stores the providers; nothing is fetched from them until injectMembers runs.
   */
  public TermsAndConditionsPresenter_MembersInjector(
      Provider<GetUserPrivacySettingsUseCase> getUserPrivacySettingsUseCaseProvider,
      Provider<SendUserPrivacySettingsUseCase> sendUserPrivacySettingsUseCaseProvider) {
    this.getUserPrivacySettingsUseCaseProvider = getUserPrivacySettingsUseCaseProvider;
    this.sendUserPrivacySettingsUseCaseProvider = sendUserPrivacySettingsUseCaseProvider;
  }

  public static MembersInjector<TermsAndConditionsPresenter> create(
      Provider<GetUserPrivacySettingsUseCase> getUserPrivacySettingsUseCaseProvider,
      Provider<SendUserPrivacySettingsUseCase> sendUserPrivacySettingsUseCaseProvider) {
    return new TermsAndConditionsPresenter_MembersInjector(getUserPrivacySettingsUseCaseProvider, sendUserPrivacySettingsUseCaseProvider);
  }

  /**
   * Each call asks both providers again, so whether presenters share one use case or get fresh
   * ones depends on how those providers are scoped. The get-use-case field is always written
   * before the send-use-case field.
   */
  @Override
  public void injectMembers(TermsAndConditionsPresenter instance) {
    injectGetUserPrivacySettingsUseCase(instance, getUserPrivacySettingsUseCaseProvider.get());
    injectSendUserPrivacySettingsUseCase(instance, sendUserPrivacySettingsUseCaseProvider.get());
  }

  public static void injectGetUserPrivacySettingsUseCase(TermsAndConditionsPresenter instance,
      GetUserPrivacySettingsUseCase getUserPrivacySettingsUseCase) {
    // Stores the value exactly as given, with no null check, so the field has to be accessible
    // from this package.
    instance.getUserPrivacySettingsUseCase = getUserPrivacySettingsUseCase;
  }

  public static void injectSendUserPrivacySettingsUseCase(TermsAndConditionsPresenter instance,
      SendUserPrivacySettingsUseCase sendUserPrivacySettingsUseCase) {
    instance.sendUserPrivacySettingsUseCase = sendUserPrivacySettingsUseCase;
  }
}
