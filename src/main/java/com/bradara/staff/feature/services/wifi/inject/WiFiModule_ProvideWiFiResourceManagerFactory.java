/*
 * Builds a WiFiResourceManager by resolving a Context and passing it to
 * WiFiModule.provideWiFiResourceManager. The static method does the same work for callers that
 * already hold a Context.
 */
package com.bradara.staff.feature.services.wifi.inject;

import android.content.Context;

import com.bradara.staff.feature.services.wifi.mvp.presenter.WiFiResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WiFiModule_ProvideWiFiResourceManagerFactory implements Factory<WiFiResourceManager> {
  private final WiFiModule module;

  private final Provider<Context> contextProvider;

  public WiFiModule_ProvideWiFiResourceManagerFactory(WiFiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WiFiResourceManager get() {
    // Each get() resolves the Context and calls the module again; only an outer DoubleCheck makes
    // the result shared.
    return provideWiFiResourceManager(module, contextProvider.get());
  }

  public static WiFiModule_ProvideWiFiResourceManagerFactory create(WiFiModule module,
      Provider<Context> contextProvider) {
    return new WiFiModule_ProvideWiFiResourceManagerFactory(module, contextProvider);
  }

  public static WiFiResourceManager provideWiFiResourceManager(WiFiModule instance, Context context) {
    // A null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideWiFiResourceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
