/*
 * Supplies the String returned by AppModule.provideAppVersionCode as a Dagger Factory; nothing is
 * cached, so each get() asks the module again.
 */
package com.bradara.staff.common.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppVersionCodeFactory implements Factory<String> {

	private final AppModule module;

	public AppModule_ProvideAppVersionCodeFactory(AppModule module) {
		this.module = module;
	}

	@Override
	public String get() {
		return provideAppVersionCode(module);
	}

	public static AppModule_ProvideAppVersionCodeFactory create(AppModule module) {
		return new AppModule_ProvideAppVersionCodeFactory(module);
	}

	/**
	 * A null from the module ends in NullPointerException with the message below, so consumers
	 * never receive null.
	 */
	public static String provideAppVersionCode(AppModule instance) {
		return Preconditions.checkNotNull(instance.provideAppVersionCode(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
