/*
 * Wraps TransportModule's resource-manager method in a Factory. get() takes a Context from its
 * provider, calls the module and rejects null. Each get() builds again unless the caller caches
 * the result, as DoubleCheck does in DaggerTransportComponent.
 */
package com.bradara.staff.feature.transport.inject;

import android.content.Context;

import com.bradara.staff.feature.transport.mvp.presenters.TransportResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransportModule_ProvideTransportResourceManagerFactory implements Factory<TransportResourceManager> {
  private final TransportModule module;

  private final Provider<Context> contextProvider;

  public TransportModule_ProvideTransportResourceManagerFactory(TransportModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TransportResourceManager get() {
    return provideTransportResourceManager(module, contextProvider.get());
  }

  public static TransportModule_ProvideTransportResourceManagerFactory create(
      TransportModule module, Provider<Context> contextProvider) {
    return new TransportModule_ProvideTransportResourceManagerFactory(module, contextProvider);
  }

  /**
   * Can be called directly with a Context already in hand; a null result from the module throws
   * NullPointerException instead of being returned.
   */
  public static TransportResourceManager provideTransportResourceManager(TransportModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideTransportResourceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
