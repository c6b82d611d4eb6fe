/*
 * Factory that makes an OpeningHoursResourceManager from a Context supplied by its provider,
 * through OpeningHoursModule.provideOpeningHoursResourceManager. Every get() repeats the lookup
 * and the module call. A single shared instance exists only when the caller caches it, as the
 * opening-hours component does.
 */
package com.bradara.staff.feature.services.openinghours.inject;

import android.content.Context;

import com.bradara.staff.feature.services.openinghours.mvp.presenter.OpeningHoursResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OpeningHoursModule_ProvideOpeningHoursResourceManagerFactory implements Factory<OpeningHoursResourceManager> {
  private final OpeningHoursModule module;

  private final Provider<Context> contextProvider;

  public OpeningHoursModule_ProvideOpeningHoursResourceManagerFactory(OpeningHoursModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OpeningHoursResourceManager get() {
    return provideOpeningHoursResourceManager(module, contextProvider.get());
  }

  public static OpeningHoursModule_ProvideOpeningHoursResourceManagerFactory create(
      OpeningHoursModule module, Provider<Context> contextProvider) {
    return new OpeningHoursModule_ProvideOpeningHoursResourceManagerFactory(module, contextProvider);
  }

  /**
   * Can be called with a Context directly. The module's result must be non-null, or a
   * NullPointerException is thrown.
   */
  public static OpeningHoursResourceManager provideOpeningHoursResourceManager(
      OpeningHoursModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideOpeningHoursResourceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
