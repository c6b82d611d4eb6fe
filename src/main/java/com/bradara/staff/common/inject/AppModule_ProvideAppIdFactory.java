/*
 * Supplies a String built by AppModule.provideAppId from a PreferencesHelper, for use in Dagger's
 * injection graph. get() pulls a PreferencesHelper from its provider on every call and forwards it
 * to the static provideAppId, which rejects a null result.
 */
package com.bradara.staff.common.inject;

import com.bradara.staff.misc.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppIdFactory implements Factory<String> {

	private final AppModule module;

	private final Provider<PreferencesHelper> preferencesHelperProvider;

	public AppModule_ProvideAppIdFactory(AppModule module, Provider<PreferencesHelper> preferencesHelperProvider) {
		this.module = module;
		this.preferencesHelperProvider = preferencesHelperProvider;
	}

	@Override
	public String get() {
		return provideAppId(module, preferencesHelperProvider.get());
	}

	public static AppModule_ProvideAppIdFactory create(AppModule module, Provider<PreferencesHelper> preferencesHelperProvider) {
		return new AppModule_ProvideAppIdFactory(module, preferencesHelperProvider);
	}

	/**
	 * Throws NullPointerException with the message below if the module returns null, so an
	 * injected app id is never null.
	 */
	public static String provideAppId(AppModule instance, PreferencesHelper preferencesHelper) {
		return Preconditions.checkNotNull(instance.provideAppId(preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
	}
}
