/*
 * Produces a RadioChannelsResourceManager by passing a Context to the module's provide method.
 * get() resolves the context only when called, while the static method accepts a Context directly
 * and bypasses the provider; neither path caches its result.
 */
package com.bradara.staff.feature.services.radios.inject;

import android.content.Context;

import com.bradara.staff.feature.services.radios.mvp.presenter.RadioChannelsResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RadioChannelsModule_ProvideRadioChannelsResourceManagerFactory implements Factory<RadioChannelsResourceManager> {
  private final RadioChannelsModule module;

  private final Provider<Context> contextProvider;

  public RadioChannelsModule_ProvideRadioChannelsResourceManagerFactory(RadioChannelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RadioChannelsResourceManager get() {
    // Each call asks contextProvider again, so reuse depends entirely on the DoubleCheck wrapper
    // the component applies.
    return provideRadioChannelsResourceManager(module, contextProvider.get());
  }

  public static RadioChannelsModule_ProvideRadioChannelsResourceManagerFactory create(
      RadioChannelsModule module, Provider<Context> contextProvider) {
    return new RadioChannelsModule_ProvideRadioChannelsResourceManagerFactory(module, contextProvider);
  }

  public static RadioChannelsResourceManager provideRadioChannelsResourceManager(
      RadioChannelsModule module, Context context) {
    // A null from the module throws NullPointerException here instead of being handed to the
    // presenter.
    return Preconditions.checkNotNull(module.provideRadioChannelsResourceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
