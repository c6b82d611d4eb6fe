/*
 * Fills the resourceManager field of an already built EventsModelMapper with an
 * EventsResourceManager taken from a provider. The static injectResourceManager sets the field
 * directly for callers that already hold a value.
 */
package com.bradara.staff.feature.events.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsModelMapper_MembersInjector
    implements MembersInjector<EventsModelMapper> {
  private final Provider<EventsResourceManager> resourceManagerProvider;

  public EventsModelMapper_MembersInjector(
      Provider<EventsResourceManager> resourceManagerProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<EventsModelMapper> create(
      Provider<EventsResourceManager> resourceManagerProvider) {
    return new EventsModelMapper_MembersInjector(resourceManagerProvider);
  }

  @Override
  public void injectMembers(EventsModelMapper instance) {
    // The provider is asked again on every injection, so whether mappers share one manager depends
    // on how that provider is scoped.
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  public static void injectResourceManager(EventsModelMapper instance,
      EventsResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
