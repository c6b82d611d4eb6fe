/*
 * Exposes the module's event id as a boxed Long, read from EventDetailsModule.provideEventId on
 * each request.
 */
package com.bradara.staff.feature.eventdetails.inject;

import dagger.internal.Factory;

public final class EventDetailsModule_ProvideEventIdFactory implements Factory<Long> {
  private final EventDetailsModule module;

  public EventDetailsModule_ProvideEventIdFactory(EventDetailsModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return provideEventId(module);
  }

  public static EventDetailsModule_ProvideEventIdFactory create(EventDetailsModule module) {
    return new EventDetailsModule_ProvideEventIdFactory(module);
  }

  /**
   * The result is a primitive long, which can't be null, so this method has no null check. Get
   * boxes it into a Long.
   */
  public static long provideEventId(EventDetailsModule instance) {
    return instance.provideEventId();
  }
}
