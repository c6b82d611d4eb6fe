/*
 * Produces an ActivityPlanResourceManager by passing a Context from its provider to
 * ActivityPlanModule.provideActivityPlanResourceManager, with a non-null check on the result.
 */
package com.bradara.staff.feature.activityplan.inject;

import android.content.Context;

import com.bradara.staff.feature.activityplan.resourcemanager.ActivityPlanResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityPlanModule_ProvideActivityPlanResourceManagerFactory implements Factory<ActivityPlanResourceManager> {
  private final ActivityPlanModule module;

  private final Provider<Context> contextProvider;

  public ActivityPlanModule_ProvideActivityPlanResourceManagerFactory(ActivityPlanModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is looked up on each get(), not when the factory is built.
   */
  @Override
  public ActivityPlanResourceManager get() {
    return provideActivityPlanResourceManager(module, contextProvider.get());
  }

  /**
   * Stores the module and the provider only; nothing is created until get().
   */
  public static ActivityPlanModule_ProvideActivityPlanResourceManagerFactory create(
      ActivityPlanModule module, Provider<Context> contextProvider) {
    return new ActivityPlanModule_ProvideActivityPlanResourceManagerFactory(module, contextProvider);
  }

  /**
   * Can be called without a factory instance. Throws NullPointerException if the module returns
   * null.
   */
  public static ActivityPlanResourceManager provideActivityPlanResourceManager(
      ActivityPlanModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideActivityPlanResourceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
