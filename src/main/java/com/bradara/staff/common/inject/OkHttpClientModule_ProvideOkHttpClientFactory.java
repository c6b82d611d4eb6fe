/*
 * Supplies an OkHttpClient by taking a Context and an AuthStateManager from its providers and
 * handing them to the module's provideOkHttpClient. The component wraps this factory in
 * DoubleCheck, so there it runs only once.
 */
package com.bradara.staff.common.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.openid.appauth.AuthStateManager;

import okhttp3.OkHttpClient;

public final class OkHttpClientModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final OkHttpClientModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AuthStateManager> authStateManagerProvider;

  public OkHttpClientModule_ProvideOkHttpClientFactory(OkHttpClientModule module,
      Provider<Context> contextProvider, Provider<AuthStateManager> authStateManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authStateManagerProvider = authStateManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are resolved on every call; this factory caches nothing itself.
    return provideOkHttpClient(module, contextProvider.get(), authStateManagerProvider.get());
  }

  /**
   * Only stores the arguments; no dependency is resolved until get().
   */
  public static OkHttpClientModule_ProvideOkHttpClientFactory create(
      OkHttpClientModule module, Provider<Context> contextProvider,
      Provider<AuthStateManager> authStateManagerProvider) {
    return new OkHttpClientModule_ProvideOkHttpClientFactory(module, contextProvider, authStateManagerProvider);
  }

  public static OkHttpClient provideOkHttpClient(OkHttpClientModule instance, Context context,
      AuthStateManager authStateManager) {
    // A null client from the module becomes a NullPointerException with this message instead of
    // reaching callers.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(context, authStateManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
