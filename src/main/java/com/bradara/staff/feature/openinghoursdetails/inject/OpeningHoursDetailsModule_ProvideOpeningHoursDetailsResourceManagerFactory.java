/*
 * Turns the module's provideOpeningHoursDetailsResourceManager method into a Factory that takes
 * its Context from a provider. Each get() fetches a Context and calls the module again.
 * DaggerOpeningHoursDetailsComponent wraps this factory in DoubleCheck so that only one result is
 * kept. The static helper can be called without a Factory instance, and it throws a
 * NullPointerException with a fixed message if the module returns null.
 */
package com.bradara.staff.feature.openinghoursdetails.inject;

import android.content.Context;

import com.bradara.staff.feature.openinghoursdetails.mvp.presenter.OpeningHoursDetailsResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OpeningHoursDetailsModule_ProvideOpeningHoursDetailsResourceManagerFactory implements Factory<OpeningHoursDetailsResourceManager> {
  private final OpeningHoursDetailsModule module;

  private final Provider<Context> contextProvider;

  public OpeningHoursDetailsModule_ProvideOpeningHoursDetailsResourceManagerFactory(
      OpeningHoursDetailsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OpeningHoursDetailsResourceManager get() {
    return provideOpeningHoursDetailsResourceManager(module, contextProvider.get());
  }

  public static OpeningHoursDetailsModule_ProvideOpeningHoursDetailsResourceManagerFactory create(
      OpeningHoursDetailsModule module, Provider<Context> contextProvider) {
    return new OpeningHoursDetailsModule_ProvideOpeningHoursDetailsResourceManagerFactory(module, contextProvider);
  }

  public static OpeningHoursDetailsResourceManager provideOpeningHoursDetailsResourceManager(
      OpeningHoursDetailsModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideOpeningHoursDetailsResourceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
