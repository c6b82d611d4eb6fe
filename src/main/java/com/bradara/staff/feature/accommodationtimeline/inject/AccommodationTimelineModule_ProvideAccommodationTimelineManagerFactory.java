/*
 * Supplies an AccommodationTimelineResourceManager by passing an Android Context to
 * AccommodationTimelineModule's provider method. The factory holds only the module and the Context
 * provider, so each get() calls the module again. The timeline component wraps it in DoubleCheck
 * so this happens once per component.
 */
package com.bradara.staff.feature.accommodationtimeline.inject;

import android.content.Context;

import com.bradara.staff.feature.accommodationtimeline.mvp.presenter.AccommodationTimelineResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccommodationTimelineModule_ProvideAccommodationTimelineManagerFactory implements Factory<AccommodationTimelineResourceManager> {
  private final AccommodationTimelineModule module;

  private final Provider<Context> contextProvider;

  public AccommodationTimelineModule_ProvideAccommodationTimelineManagerFactory(
      AccommodationTimelineModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccommodationTimelineResourceManager get() {
    // The Context is read at call time, so the parent is not asked for it until the first request.
    return provideAccommodationTimelineManager(module, contextProvider.get());
  }

  public static AccommodationTimelineModule_ProvideAccommodationTimelineManagerFactory create(
      AccommodationTimelineModule module, Provider<Context> contextProvider) {
    return new AccommodationTimelineModule_ProvideAccommodationTimelineManagerFactory(module, contextProvider);
  }

  public static AccommodationTimelineResourceManager provideAccommodationTimelineManager(
      AccommodationTimelineModule instance, Context context) {
    // A null result from the module throws NullPointerException carrying this message, so callers
    // never receive null.
    return Preconditions.checkNotNull(instance.provideAccommodationTimelineManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
