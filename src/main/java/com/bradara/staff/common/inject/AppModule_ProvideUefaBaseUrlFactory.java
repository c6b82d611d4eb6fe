/*
 * Makes the module's base URL method available as a Factory<String>. It calls that method on each
 * get and fails with NullPointerException on a null result.
 */
package com.bradara.staff.common.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUefaBaseUrlFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideUefaBaseUrlFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideUefaBaseUrl(module);
  }

  public static AppModule_ProvideUefaBaseUrlFactory create(AppModule module) {
    return new AppModule_ProvideUefaBaseUrlFactory(module);
  }

  /**
   * Can be called directly with a module instance, skipping the factory object while keeping the
   * null check.
   */
  public static String provideUefaBaseUrl(AppModule module) {
    return Preconditions.checkNotNull(module.provideUefaBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
