/*
 * Factory that builds a MapsResourceManager by passing a Context from its provider to
 * MapsModule.provideMapsResourceManager. Each get() repeats both steps with no caching, and a null
 * from the module throws NullPointerException.
 */
package com.bradara.staff.feature.services.maps.inject;

import android.content.Context;

import com.bradara.staff.feature.services.maps.mvp.presenter.MapsResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapsModule_ProvideMapsResourceManagerFactory implements Factory<MapsResourceManager> {
  private final MapsModule module;

  private final Provider<Context> contextProvider;

  public MapsModule_ProvideMapsResourceManagerFactory(MapsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MapsResourceManager get() {
    return provideMapsResourceManager(module, contextProvider.get());
  }

  public static MapsModule_ProvideMapsResourceManagerFactory create(MapsModule module,
      Provider<Context> contextProvider) {
    return new MapsModule_ProvideMapsResourceManagerFactory(module, contextProvider);
  }

  /**
   * Can also be used directly with a Context already in hand, bypassing the provider; the same
   * null check applies.
   */
  public static MapsResourceManager provideMapsResourceManager(MapsModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideMapsResourceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
