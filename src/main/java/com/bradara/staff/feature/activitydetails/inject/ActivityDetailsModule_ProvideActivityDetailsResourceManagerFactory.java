/*
 * Wraps ActivityDetailsModule's provideActivityDetailsResourceManager method as a Dagger Factory.
 * get pulls a Context from the held provider and passes it, with the module, to the static helper.
 * The helper calls the module and throws a NullPointerException carrying the message shown if the
 * module returns null.
 */
package com.bradara.staff.feature.activitydetails.inject;

import android.content.Context;

import com.bradara.staff.feature.activitydetails.mvp.presenter.ActivityDetailsResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityDetailsModule_ProvideActivityDetailsResourceManagerFactory implements Factory<ActivityDetailsResourceManager> {
  private final ActivityDetailsModule module;

  private final Provider<Context> contextProvider;

  public ActivityDetailsModule_ProvideActivityDetailsResourceManagerFactory(
      ActivityDetailsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Asks contextProvider for a Context on every call. Any caching is left to a wrapper such as the
   * DoubleCheck used in the component.
   */
  @Override
  public ActivityDetailsResourceManager get() {
    return provideActivityDetailsResourceManager(module, contextProvider.get());
  }

  public static ActivityDetailsModule_ProvideActivityDetailsResourceManagerFactory create(
      ActivityDetailsModule module, Provider<Context> contextProvider) {
    return new ActivityDetailsModule_ProvideActivityDetailsResourceManagerFactory(module, contextProvider);
  }

  public static ActivityDetailsResourceManager provideActivityDetailsResourceManager(
      ActivityDetailsModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideActivityDetailsResourceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
