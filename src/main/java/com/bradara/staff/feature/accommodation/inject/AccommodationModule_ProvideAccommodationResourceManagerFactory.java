/*
 * Supplies an AccommodationResourceManager by passing an Android Context to AccommodationModule's
 * provider method. The factory keeps nothing beyond the module and the Context provider, so each
 * get() reads the Context and calls the module again; the accommodation component wraps it in
 * DoubleCheck so it runs once.
 */
package com.bradara.staff.feature.accommodation.inject;

import android.content.Context;

import com.bradara.staff.feature.accommodation.mvp.presenter.AccommodationResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccommodationModule_ProvideAccommodationResourceManagerFactory implements Factory<AccommodationResourceManager> {
  private final AccommodationModule module;

  private final Provider<Context> contextProvider;

  public AccommodationModule_ProvideAccommodationResourceManagerFactory(AccommodationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccommodationResourceManager get() {
    // The Context is read at call time, not at construction.
    return provideAccommodationResourceManager(module, contextProvider.get());
  }

  public static AccommodationModule_ProvideAccommodationResourceManagerFactory create(
      AccommodationModule module, Provider<Context> contextProvider) {
    return new AccommodationModule_ProvideAccommodationResourceManagerFactory(module, contextProvider);
  }

  public static AccommodationResourceManager provideAccommodationResourceManager(
      AccommodationModule instance, Context context) {
    // A null result from the module throws NullPointerException with this message instead of
    // reaching the presenter.
    return Preconditions.checkNotNull(instance.provideAccommodationResourceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
