/*
 * Supplies the String returned by AppModule.provideAppVersionName as a Dagger Factory; nothing is
 * cached, so each get() asks the module again.
 */
package com.bradara.staff.common.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppVersionNameFactory implements Factory<String> {

	private final AppModule module;

	public AppModule_ProvideAppVersionNameFactory(AppModule module) {
		this.module = module;
	}

	@Override
	public String get() {
		return provideAppVersionName(module);
	}

	public static AppModule_ProvideAppVersionNameFactory create(AppModule module) {
		return new AppModule_ProvideAppVersionNameFactory(module);
	}

	/**
	 * A null from the module ends in NullPointerException with the message below, so consumers
	 * never receive null.
	 */
	public static String provideAppVersionName(AppModule instance) {
		return Preconditions.checkNotNull(instance.provideAppVersionName(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
