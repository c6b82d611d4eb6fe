/*
 * Builds an AuthStateManager through AppModule.provideAuthStateManager, feeding it the String from
 * the app id provider. get() resolves that String first, then calls the static helper, which
 * throws NullPointerException if the module returns null.
 */
package com.bradara.staff.common.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.openid.appauth.AuthStateManager;

public final class AppModule_ProvideAuthStateManagerFactory implements Factory<AuthStateManager> {

	private final AppModule module;

	private final Provider<String> appIdProvider;

	public AppModule_ProvideAuthStateManagerFactory(AppModule module, Provider<String> appIdProvider) {
		this.module = module;
		this.appIdProvider = appIdProvider;
	}

	@Override
	public AuthStateManager get() {
		// The app id is fetched anew on each call, so whatever the provider yields at that moment
		// is what the module receives.
		return provideAuthStateManager(module, appIdProvider.get());
	}

	public static AppModule_ProvideAuthStateManagerFactory create(AppModule module, Provider<String> appIdProvider) {
		return new AppModule_ProvideAuthStateManagerFactory(module, appIdProvider);
	}

	public static AuthStateManager provideAuthStateManager(AppModule instance, String appId) {
		return Preconditions.checkNotNull(instance.provideAuthStateManager(appId), "Cannot return null from a non-@Nullable @Provides method");
	}
}
