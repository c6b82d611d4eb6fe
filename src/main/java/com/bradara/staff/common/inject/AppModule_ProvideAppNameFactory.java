/*
 * Supplies the String returned by AppModule.provideAppName as a Dagger Factory; nothing is cached,
 * so each get() asks the module again.
 */
package com.bradara.staff.common.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppNameFactory implements Factory<String> {

	private final AppModule module;

	public AppModule_ProvideAppNameFactory(AppModule module) {
		this.module = module;
	}

	@Override
	public String get() {
		return provideAppName(module);
	}

	public static AppModule_ProvideAppNameFactory create(AppModule module) {
		return new AppModule_ProvideAppNameFactory(module);
	}

	/**
	 * A null from the module ends in NullPointerException here instead of being injected.
	 */
	public static String provideAppName(AppModule instance) {
		return Preconditions.checkNotNull(instance.provideAppName(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
