/*
 * Produces the PreferencesHelper by passing a Gson instance from gsonProvider to the module's
 * providePreferencesHelper. It throws NullPointerException if that method returns null.
 */
package com.bradara.staff.common.inject;

import com.google.gson.Gson;
import com.bradara.staff.misc.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePreferencesHelperFactory implements Factory<PreferencesHelper> {
  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvidePreferencesHelperFactory(AppModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferencesHelper get() {
    // The Gson lookup runs before the module call, so if gsonProvider throws, get stops before the
    // module is reached.
    return providePreferencesHelper(module, gsonProvider.get());
  }

  public static AppModule_ProvidePreferencesHelperFactory create(AppModule module,
      Provider<Gson> gsonProvider) {
    return new AppModule_ProvidePreferencesHelperFactory(module, gsonProvider);
  }

  /**
   * Follows the same path as get, but the caller supplies the Gson directly.
   */
  public static PreferencesHelper providePreferencesHelper(AppModule module, Gson gson) {
    return Preconditions.checkNotNull(module.providePreferencesHelper(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
