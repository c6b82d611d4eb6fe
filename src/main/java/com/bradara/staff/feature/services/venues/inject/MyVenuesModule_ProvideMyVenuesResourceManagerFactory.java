/*
 * Adapts MyVenuesModule's resource-manager method to Dagger's Factory interface. Each get reads a
 * Context from contextProvider and asks the module for a resource manager, with no caching here.
 * In DaggerMyVenuesComponent the DoubleCheck wrapper limits this to one call per component.
 */
package com.bradara.staff.feature.services.venues.inject;

import android.content.Context;

import com.bradara.staff.feature.services.venues.mvp.presenter.MyVenuesResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyVenuesModule_ProvideMyVenuesResourceManagerFactory implements Factory<MyVenuesResourceManager> {
  private final MyVenuesModule module;

  private final Provider<Context> contextProvider;

  public MyVenuesModule_ProvideMyVenuesResourceManagerFactory(MyVenuesModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MyVenuesResourceManager get() {  
    // The context is fetched on every get, so a context provider that throws fails this call as
    // well.
    return provideMyVenuesResourceManager(module, contextProvider.get());
  }

  public static MyVenuesModule_ProvideMyVenuesResourceManagerFactory create(MyVenuesModule module, Provider<Context> contextProvider) {  
    return new MyVenuesModule_ProvideMyVenuesResourceManagerFactory(module, contextProvider);
  }

  /**
   * Static, so code that already holds a Context can call it without a factory. A null from the
   * module throws NullPointerException.
   */
  public static MyVenuesResourceManager provideMyVenuesResourceManager(MyVenuesModule module, Context context) {
    return Preconditions.checkNotNull(module.provideMyVenuesResourceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
