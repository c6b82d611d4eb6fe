/*
 * Returns the analytics name string from EventDetailsModule. No other inputs are needed, and a
 * null name is refused.
 */
package com.bradara.staff.feature.eventdetails.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventDetailsModule_ProvideEventAnalyticsNameFactory implements Factory<String> {
  private final EventDetailsModule module;

  public EventDetailsModule_ProvideEventAnalyticsNameFactory(EventDetailsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideEventAnalyticsName(module);
  }

  public static EventDetailsModule_ProvideEventAnalyticsNameFactory create(EventDetailsModule module) {
    return new EventDetailsModule_ProvideEventAnalyticsNameFactory(module);
  }

  public static String provideEventAnalyticsName(EventDetailsModule instance) {
    // If the module returns null, this fails with a NullPointerException before the string reaches
    // any consumer.
    return Preconditions.checkNotNull(instance.provideEventAnalyticsName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
