/*
 * Creates a MyInterestsResourceManager from an Android Context through
 * MyInterestsModule.provideMyInterestsResourceManager. get resolves the context provider on each
 * call and delegates to the static method, which throws NullPointerException if the module returns
 * null. The factory keeps no cache, so each get calls the module again unless the factory is
 * wrapped in a scoping provider such as DoubleCheck.
 */
package com.bradara.staff.feature.services.contacts.inject;

import android.content.Context;

import com.bradara.staff.feature.services.interests.resourcemanager.MyInterestsResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyInterestsModule_ProvideMyInterestsResourceManagerFactory implements Factory<MyInterestsResourceManager> {
  private final MyInterestsModule module;

  private final Provider<Context> contextProvider;

  public MyInterestsModule_ProvideMyInterestsResourceManagerFactory(MyInterestsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MyInterestsResourceManager get() {
    return provideMyInterestsResourceManager(module, contextProvider.get());
  }

  public static MyInterestsModule_ProvideMyInterestsResourceManagerFactory create(
      MyInterestsModule module, Provider<Context> contextProvider) {
    return new MyInterestsModule_ProvideMyInterestsResourceManagerFactory(module, contextProvider);
  }

  public static MyInterestsResourceManager provideMyInterestsResourceManager(
      MyInterestsModule instance, Context context) {
    // The message names the rule being enforced: the module's provider method is not marked
    // nullable, so null is treated as an error.
    return Preconditions.checkNotNull(instance.provideMyInterestsResourceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
