/*
 * Sets the AuthStateManager and EventDetailsResourceManager fields on an EventDetailsActivity that
 * already exists. injectMembers takes one value from each provider and assigns it through the
 * static helpers. The helpers write the fields directly with no null check, so a null from a
 * provider is stored as is.
 */
package com.bradara.staff.feature.eventdetails.mvp.view;

import com.bradara.staff.feature.eventdetails.mvp.presenter.EventDetailsResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.openid.appauth.AuthStateManager;

public final class EventDetailsActivity_MembersInjector implements MembersInjector<EventDetailsActivity> {
  private final Provider<AuthStateManager> authStateManagerProvider;

  private final Provider<EventDetailsResourceManager> resourceManagerProvider;

  public EventDetailsActivity_MembersInjector(
      Provider<AuthStateManager> authStateManagerProvider,
      Provider<EventDetailsResourceManager> resourceManagerProvider) {
    this.authStateManagerProvider = authStateManagerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<EventDetailsActivity> create(
      Provider<AuthStateManager> authStateManagerProvider,
      Provider<EventDetailsResourceManager> resourceManagerProvider) {
    return new EventDetailsActivity_MembersInjector(authStateManagerProvider, resourceManagerProvider);
  }

  @Override
  public void injectMembers(EventDetailsActivity instance) {
    // The auth state manager is assigned before the resource manager. If the second provider
    // throws, the activity keeps the first field set and the second unset.
    injectAuthStateManager(instance, authStateManagerProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  public static void injectAuthStateManager(EventDetailsActivity instance,
      AuthStateManager authStateManager) {
    instance.authStateManager = authStateManager;
  }

  public static void injectResourceManager(EventDetailsActivity instance,
      EventDetailsResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
