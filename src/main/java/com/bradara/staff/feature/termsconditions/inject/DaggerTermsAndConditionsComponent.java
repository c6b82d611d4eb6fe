/*
 * Gives a TermsAndConditionsPresenter its two privacy-settings use cases, both taken from an
 * AppComponent. This component holds no module or providers. Each inject call asks the
 * AppComponent for the values again, so any sharing of instances is decided there.
 */
package com.bradara.staff.feature.termsconditions.inject;

import com.bradara.staff.common.inject.AppComponent;
import com.bradara.staff.feature.termsconditions.mvp.TermsAndConditionsPresenter;
import com.bradara.staff.feature.termsconditions.mvp.TermsAndConditionsPresenter_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerTermsAndConditionsComponent implements TermsAndConditionsComponent {
  private final AppComponent appComponent;

  private DaggerTermsAndConditionsComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(TermsAndConditionsPresenter termsAndConditionsPresenter) {
    injectTermsAndConditionsPresenter(termsAndConditionsPresenter);
  }

  private TermsAndConditionsPresenter injectTermsAndConditionsPresenter(
      TermsAndConditionsPresenter instance) {
    // Each use case is null-checked before assignment, so a missing binding throws a
    // NullPointerException when injection runs rather than later.
    TermsAndConditionsPresenter_MembersInjector.injectGetUserPrivacySettingsUseCase(instance, Preconditions.checkNotNull(appComponent.getUserPrivacySettingsUseCase(), "Cannot return null from a non-@Nullable component method"));
    TermsAndConditionsPresenter_MembersInjector.injectSendUserPrivacySettingsUseCase(instance, Preconditions.checkNotNull(appComponent.sendUserPrivacySettingsUserCase(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TermsAndConditionsComponent build() {
      // Throws IllegalStateException if appComponent was never set; unlike the WiFi builder's
      // module, it has no default.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTermsAndConditionsComponent(appComponent);
    }
  }
}
