/*
 * Produces a PreferencesHelper by calling the EventsModule with a Context drawn from the given
 * provider at the moment get() runs. Each call asks the module again, and sharing one helper
 * relies on the caller's DoubleCheck wrapping. A null from the module throws NullPointerException.
 */
package com.bradara.staff.feature.events.inject;

import android.content.Context;

import com.bradara.staff.misc.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvidePrefsHelperFactory implements Factory<PreferencesHelper> {
  private final EventsModule module;

  private final Provider<Context> contextProvider;

  public EventsModule_ProvidePrefsHelperFactory(EventsModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesHelper get() {
    // The Context is resolved here on every call, not captured at construction.
    return providePrefsHelper(module, contextProvider.get());
  }

  public static EventsModule_ProvidePrefsHelperFactory create(EventsModule module, Provider<Context> contextProvider) {
    return new EventsModule_ProvidePrefsHelperFactory(module, contextProvider);
  }

  /**
   * Callable with an explicit module and context, and it applies the same non-null check as get().
   */
  public static PreferencesHelper providePrefsHelper(EventsModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providePrefsHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
