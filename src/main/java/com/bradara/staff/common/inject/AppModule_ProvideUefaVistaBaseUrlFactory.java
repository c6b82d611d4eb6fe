/*
 * Wraps a no-argument base URL method of the module as a Factory<String>. get returns that
 * method's result and rejects null with NullPointerException.
 */
package com.bradara.staff.common.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUefaVistaBaseUrlFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideUefaVistaBaseUrlFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideUefaVistaBaseUrl(module);
  }

  public static AppModule_ProvideUefaVistaBaseUrlFactory create(AppModule module) {
    return new AppModule_ProvideUefaVistaBaseUrlFactory(module);
  }

  public static String provideUefaVistaBaseUrl(AppModule module) {
    // The module method runs on every call, so each result is whatever the module returns at that
    // moment.
    return Preconditions.checkNotNull(module.provideUefaVistaBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
