/*
 * Sets the preferencesHelper field of a MyInterestsFragment, either from a stored provider through
 * injectMembers or directly through the static setter, which DaggerMyInterestsComponent uses.
 */
package com.bradara.staff.feature.services.interests.mvp;

import com.bradara.staff.misc.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyInterestsFragment_MembersInjector implements MembersInjector<MyInterestsFragment> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MyInterestsFragment_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<MyInterestsFragment> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MyInterestsFragment_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(MyInterestsFragment instance) {
    // A new value is requested from the provider on each call.
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPreferencesHelper(MyInterestsFragment instance,
      PreferencesHelper preferencesHelper) {
    // Direct assignment, so the field must stay visible to this package; null is stored without a
    // check.
    instance.preferencesHelper = preferencesHelper;
  }
}
