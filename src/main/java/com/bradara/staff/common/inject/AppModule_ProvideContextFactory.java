/*
 * Hands out the Context that AppModule provides, either as a Factory whose get delegates to the
 * module or through the static provideContext for callers that already hold the module.
 */
package com.bradara.staff.common.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Context from AppModule; the component wraps it in DoubleCheck, so it is built once.
 */
public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static AppModule_ProvideContextFactory create(AppModule module) {
    return new AppModule_ProvideContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {
    // A null from the module throws a NullPointerException here, at injection time, instead of
    // reaching a consumer.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
