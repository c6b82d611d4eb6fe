/*
 * Fills AppAuthLifecycle's injected field. injectMembers asks the provider for an AuthStateManager
 * and hands it to the static setter, which callers holding an instance can also use directly.
 */
package net.openid.appauth;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the AppAuthLifecycle field from its provider; the field is assigned directly and so must not
 * be private.
 */
public final class AppAuthLifecycle_MembersInjector implements MembersInjector<AppAuthLifecycle> {
  private final Provider<AuthStateManager> authStateManagerProvider;

  public AppAuthLifecycle_MembersInjector(Provider<AuthStateManager> authStateManagerProvider) {
    this.authStateManagerProvider = authStateManagerProvider;
  }

  public static MembersInjector<AppAuthLifecycle> create(
      Provider<AuthStateManager> authStateManagerProvider) {
    return new AppAuthLifecycle_MembersInjector(authStateManagerProvider);
  }

  @Override
  public void injectMembers(AppAuthLifecycle instance) {
    // get is called on every injection, so whether instances share one AuthStateManager depends on
    // the provider.
    injectAuthStateManager(instance, authStateManagerProvider.get());
  }

  public static void injectAuthStateManager(AppAuthLifecycle instance,
      AuthStateManager authStateManager) {
    instance.authStateManager = authStateManager;
  }
}
