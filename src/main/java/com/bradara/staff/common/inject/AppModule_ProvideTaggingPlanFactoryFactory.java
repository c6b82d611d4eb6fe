/*
 * Wraps the module's no-argument provideTaggingPlanFactory so that a TaggingPlanFactory can be
 * requested as a dependency, and null-checks the result.
 */
package com.bradara.staff.common.inject;

import com.bradara.staff.standardtaggingplan.factory.TaggingPlanFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideTaggingPlanFactoryFactory implements Factory<TaggingPlanFactory> {
  private final AppModule module;

  public AppModule_ProvideTaggingPlanFactoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TaggingPlanFactory get() {
    // There are no providers to consult, so each call goes straight to the module; whether the
    // same object comes back depends only on the module method.
    return provideTaggingPlanFactory(module);
  }

  public static AppModule_ProvideTaggingPlanFactoryFactory create(AppModule module) {
    return new AppModule_ProvideTaggingPlanFactoryFactory(module);
  }

  public static TaggingPlanFactory provideTaggingPlanFactory(AppModule module) {
    return Preconditions.checkNotNull(module.provideTaggingPlanFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
