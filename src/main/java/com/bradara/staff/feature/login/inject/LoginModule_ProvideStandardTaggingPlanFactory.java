/*
 * Turns LoginModule's provideStandardTaggingPlan method into a Factory. get() fetches a
 * TaggingPlanFactory from the supplied provider and passes it to the module, and the static helper
 * throws a NullPointerException if the module returns null. Nothing is cached here, so each get()
 * calls the module again. DaggerLoginComponent wraps this factory in DoubleCheck to keep a single
 * instance.
 */
package com.bradara.staff.feature.login.inject;

import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;
import com.bradara.staff.standardtaggingplan.factory.TaggingPlanFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideStandardTaggingPlanFactory implements Factory<StandardTaggingPlan> {
  private final LoginModule module;

  private final Provider<TaggingPlanFactory> factoryProvider;

  public LoginModule_ProvideStandardTaggingPlanFactory(LoginModule module,
      Provider<TaggingPlanFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public StandardTaggingPlan get() {
    return provideStandardTaggingPlan(module, factoryProvider.get());
  }

  public static LoginModule_ProvideStandardTaggingPlanFactory create(LoginModule module,
      Provider<TaggingPlanFactory> factoryProvider) {
    return new LoginModule_ProvideStandardTaggingPlanFactory(module, factoryProvider);
  }

  public static StandardTaggingPlan provideStandardTaggingPlan(LoginModule instance,
      TaggingPlanFactory factory) {
    return Preconditions.checkNotNull(instance.provideStandardTaggingPlan(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
