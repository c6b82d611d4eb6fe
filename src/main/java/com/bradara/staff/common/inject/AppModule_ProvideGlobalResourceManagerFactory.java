/*
 * Builds a GlobalResourceManager from a Context. get asks the context provider for a Context,
 * passes it to the module's provideGlobalResourceManager, and fails fast if the module returns
 * null.
 */
package com.bradara.staff.common.inject;

import android.content.Context;

import com.bradara.staff.common.presenter.GlobalResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGlobalResourceManagerFactory implements Factory<GlobalResourceManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideGlobalResourceManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GlobalResourceManager get() {
    // Nothing is cached here, so each get call repeats both the provider lookup and the module
    // method.
    return provideGlobalResourceManager(module, contextProvider.get());
  }

  public static AppModule_ProvideGlobalResourceManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideGlobalResourceManagerFactory(module, contextProvider);
  }

  /**
   * Static entry point for callers that already hold a Context and have no factory instance; it
   * still applies the null check.
   */
  public static GlobalResourceManager provideGlobalResourceManager(AppModule module,
      Context context) {
    return Preconditions.checkNotNull(module.provideGlobalResourceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
