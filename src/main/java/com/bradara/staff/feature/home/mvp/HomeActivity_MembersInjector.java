/*
 * Fills the three injectable fields of a HomeActivity (auth state manager, tagging plan and
 * preferences helper) from providers handed over at construction. injectMembers reads one value
 * from each provider in a fixed order and passes it to a matching static setter. A component that
 * already holds the values can call those static setters directly and skip the providers.
 */
package com.bradara.staff.feature.home.mvp;

import com.bradara.staff.misc.PreferencesHelper;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.openid.appauth.AuthStateManager;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<AuthStateManager> authStateManagerProvider;

  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public HomeActivity_MembersInjector(Provider<AuthStateManager> authStateManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.authStateManagerProvider = authStateManagerProvider;
    this.taggingPlanProvider = taggingPlanProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<AuthStateManager> authStateManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new HomeActivity_MembersInjector(authStateManagerProvider, taggingPlanProvider, preferencesHelperProvider);
  }

  /**
   * Each provider's get() is called once per injection, and nothing here caches. Whether several
   * activities share one instance depends entirely on how each provider was built.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    injectAuthStateManager(instance, authStateManagerProvider.get());
    injectTaggingPlan(instance, taggingPlanProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * The static setters write straight into the activity's fields, so those fields must be
   * reachable from this package. A null argument is stored as is, without any check.
   */
  public static void injectAuthStateManager(HomeActivity instance,
      AuthStateManager authStateManager) {
    instance.authStateManager = authStateManager;
  }

  public static void injectTaggingPlan(HomeActivity instance,
      StandardTaggingPlan taggingPlan) {
    instance.taggingPlan = taggingPlan;
  }

  public static void injectPreferencesHelper(HomeActivity instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
