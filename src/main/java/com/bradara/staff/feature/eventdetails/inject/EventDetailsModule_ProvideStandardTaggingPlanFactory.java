/*
 * Produces a StandardTaggingPlan by giving a TaggingPlanFactory to
 * EventDetailsModule.provideStandardTaggingPlan. Each get call fetches the factory from its
 * provider and calls the module again, keeping nothing between calls.
 */
package com.bradara.staff.feature.eventdetails.inject;

import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;
import com.bradara.staff.standardtaggingplan.factory.TaggingPlanFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventDetailsModule_ProvideStandardTaggingPlanFactory implements Factory<StandardTaggingPlan> {
  private final EventDetailsModule module;

  /**
   * Read only inside get and never in the constructor, so building this factory does not ask the
   * provider for a TaggingPlanFactory.
   */
  private final Provider<TaggingPlanFactory> factoryProvider;

  public EventDetailsModule_ProvideStandardTaggingPlanFactory(EventDetailsModule module,
      Provider<TaggingPlanFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public StandardTaggingPlan get() {
    return provideStandardTaggingPlan(module, factoryProvider.get());
  }

  public static EventDetailsModule_ProvideStandardTaggingPlanFactory create(
      EventDetailsModule module, Provider<TaggingPlanFactory> factoryProvider) {
    return new EventDetailsModule_ProvideStandardTaggingPlanFactory(module, factoryProvider);
  }

  public static StandardTaggingPlan provideStandardTaggingPlan(EventDetailsModule instance,
      TaggingPlanFactory factory) {
    // A null plan from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStandardTaggingPlan(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
