/*
 * Supplies a UsefulLinksResourceManager built by UsefulLinksModule from an Android Context. get()
 * asks the context provider each time and passes the context on. The static method is the single
 * point that calls the module and rejects null.
 */
package com.bradara.staff.feature.services.usefullinks.inject;

import android.content.Context;

import com.bradara.staff.feature.services.usefullinks.mvp.presenter.UsefulLinksResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UsefulLinksModule_ProvideUsefulLinksResourceManagerFactory implements Factory<UsefulLinksResourceManager> {
  private final UsefulLinksModule module;

  private final Provider<Context> contextProvider;

  public UsefulLinksModule_ProvideUsefulLinksResourceManagerFactory(UsefulLinksModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UsefulLinksResourceManager get() {
    // The context is fetched at call time, not at construction, so creating the factory never
    // touches the provider.
    return provideUsefulLinksResourceManager(module, contextProvider.get());
  }

  public static UsefulLinksModule_ProvideUsefulLinksResourceManagerFactory create(
      UsefulLinksModule module, Provider<Context> contextProvider) {
    return new UsefulLinksModule_ProvideUsefulLinksResourceManagerFactory(module, contextProvider);
  }

  public static UsefulLinksResourceManager provideUsefulLinksResourceManager(
      UsefulLinksModule instance, Context context) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideUsefulLinksResourceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
