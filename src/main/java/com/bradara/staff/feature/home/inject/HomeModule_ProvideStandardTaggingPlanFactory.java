/*
 * Adapts HomeModule.provideStandardTaggingPlan to a Factory. On every get(), it pulls a
 * TaggingPlanFactory from its provider and calls the module afresh, so it holds no cache of its
 * own; DaggerHomeComponent adds one by wrapping it in DoubleCheck.
 */
package com.bradara.staff.feature.home.inject;

import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;
import com.bradara.staff.standardtaggingplan.factory.TaggingPlanFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideStandardTaggingPlanFactory implements Factory<StandardTaggingPlan> {
  private final HomeModule module;

  private final Provider<TaggingPlanFactory> factoryProvider;

  public HomeModule_ProvideStandardTaggingPlanFactory(HomeModule module,
      Provider<TaggingPlanFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public StandardTaggingPlan get() {
    return provideStandardTaggingPlan(module, factoryProvider.get());
  }

  public static HomeModule_ProvideStandardTaggingPlanFactory create(HomeModule module,
      Provider<TaggingPlanFactory> factoryProvider) {
    return new HomeModule_ProvideStandardTaggingPlanFactory(module, factoryProvider);
  }

  public static StandardTaggingPlan provideStandardTaggingPlan(HomeModule instance,
      TaggingPlanFactory factory) {
    // A null from the module method becomes a NullPointerException here, so whatever receives the
    // plan through this factory never gets null.
    return Preconditions.checkNotNull(instance.provideStandardTaggingPlan(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
