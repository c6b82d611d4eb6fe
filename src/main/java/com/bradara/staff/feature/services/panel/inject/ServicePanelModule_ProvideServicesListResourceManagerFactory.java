/*
 * Supplies a ServicePanelResourceManager by passing a context from its provider to the module's
 * provideServicesListResourceManager and refusing a null result. The factory itself caches
 * nothing: each get() asks for a context and calls the module again. Reuse comes only from a
 * wrapper such as the DoubleCheck in the panel component.
 */
package com.bradara.staff.feature.services.panel.inject;

import android.content.Context;

import com.bradara.staff.feature.services.panel.presenter.ServicePanelResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServicePanelModule_ProvideServicesListResourceManagerFactory implements Factory<ServicePanelResourceManager> {
  private final ServicePanelModule module;

  private final Provider<Context> contextProvider;

  public ServicePanelModule_ProvideServicesListResourceManagerFactory(
      ServicePanelModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServicePanelResourceManager get() {
    return provideServicesListResourceManager(module, contextProvider.get());
  }

  public static ServicePanelModule_ProvideServicesListResourceManagerFactory create(
      ServicePanelModule module, Provider<Context> contextProvider) {
    return new ServicePanelModule_ProvideServicesListResourceManagerFactory(module, contextProvider);
  }

  /**
   * Static so callers holding a module and a context can use it without a factory. A null from the
   * module becomes a NullPointerException carrying this message.
   */
  public static ServicePanelResourceManager provideServicesListResourceManager(
      ServicePanelModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideServicesListResourceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
