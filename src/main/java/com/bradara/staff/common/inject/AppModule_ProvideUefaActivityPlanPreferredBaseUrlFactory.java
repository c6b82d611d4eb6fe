/*
 * Turns the module's preferred activity-plan base URL method into a Factory<String>. get calls it
 * with no inputs and throws NullPointerException if it yields null.
 */
package com.bradara.staff.common.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUefaActivityPlanPreferredBaseUrlFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideUefaActivityPlanPreferredBaseUrlFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The string is fetched from the module again on every call; this factory stores no value.
    return provideUefaActivityPlanPreferredBaseUrl(module);
  }

  public static AppModule_ProvideUefaActivityPlanPreferredBaseUrlFactory create(AppModule module) {
    return new AppModule_ProvideUefaActivityPlanPreferredBaseUrlFactory(module);
  }

  public static String provideUefaActivityPlanPreferredBaseUrl(AppModule module) {
    return Preconditions.checkNotNull(module.provideUefaActivityPlanPreferredBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
