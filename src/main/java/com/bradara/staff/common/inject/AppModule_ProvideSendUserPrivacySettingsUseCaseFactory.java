/*
 * Assembles a SendUserPrivacySettingsUseCase from two servers. get draws a
 * UserPrivacySettingsServer and a UserAuthenticationBusinessServiceServer from their providers and
 * passes both to the module's provideSendUserPrivacySettingsUseCase. A null result from the module
 * becomes a NullPointerException instead of reaching callers. create and the constructor take the
 * same three arguments in the same order, and the static provide method builds the use case from
 * server instances already in hand.
 */
package com.bradara.staff.common.inject;

import com.bradara.staff.feature.termsconditions.data.api.UserAuthenticationBusinessServiceServer;
import com.bradara.staff.feature.termsconditions.data.api.UserPrivacySettingsServer;
import com.bradara.staff.feature.termsconditions.domain.usecase.SendUserPrivacySettingsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSendUserPrivacySettingsUseCaseFactory implements Factory<SendUserPrivacySettingsUseCase> {
  private final AppModule module;

  private final Provider<UserPrivacySettingsServer> userPrivacySettingsServerProvider;

  /**
   * Held separately from the privacy-settings provider; the module receives the privacy-settings
   * server first and the authentication server second.
   */
  private final Provider<UserAuthenticationBusinessServiceServer> userAuthenticationBusinessServiceServerProvider;

  public AppModule_ProvideSendUserPrivacySettingsUseCaseFactory(AppModule module,
      Provider<UserPrivacySettingsServer> userPrivacySettingsServerProvider,
      Provider<UserAuthenticationBusinessServiceServer> userAuthenticationBusinessServiceServerProvider) {
    this.module = module;
    this.userPrivacySettingsServerProvider = userPrivacySettingsServerProvider;
    this.userAuthenticationBusinessServiceServerProvider = userAuthenticationBusinessServiceServerProvider;
  }

  @Override
  public SendUserPrivacySettingsUseCase get() {
    // Java evaluates arguments left to right, so the privacy-settings provider is queried before
    // the authentication provider; if the first one throws, the second is never asked.
    return provideSendUserPrivacySettingsUseCase(module, userPrivacySettingsServerProvider.get(), userAuthenticationBusinessServiceServerProvider.get());
  }

  public static AppModule_ProvideSendUserPrivacySettingsUseCaseFactory create(AppModule module,
      Provider<UserPrivacySettingsServer> userPrivacySettingsServerProvider,
      Provider<UserAuthenticationBusinessServiceServer> userAuthenticationBusinessServiceServerProvider) {
    return new AppModule_ProvideSendUserPrivacySettingsUseCaseFactory(module, userPrivacySettingsServerProvider, userAuthenticationBusinessServiceServerProvider);
  }

  public static SendUserPrivacySettingsUseCase provideSendUserPrivacySettingsUseCase(
      AppModule module, UserPrivacySettingsServer userPrivacySettingsServer,
      UserAuthenticationBusinessServiceServer userAuthenticationBusinessServiceServer) {
    return Preconditions.checkNotNull(module.provideSendUserPrivacySettingsUseCase(userPrivacySettingsServer, userAuthenticationBusinessServiceServer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
