/*
 * Produces a FindMyGeoInfosServer from AppModule.provideFindMyGeoInfosServer, combining a base URL
 * String and an OkHttpClient from two providers. Each get() resolves both providers, URL first and
 * client second, and passes them to the static helper, which throws NullPointerException if the
 * module returns null.
 */
package com.bradara.staff.common.inject;

import com.bradara.staff.feature.profile.data.api.FindMyGeoInfosServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideFindMyGeoInfosServerFactory implements Factory<FindMyGeoInfosServer> {

	private final AppModule module;

	private final Provider<String> baseUrlProvider;

	private final Provider<OkHttpClient> clientProvider;

	public AppModule_ProvideFindMyGeoInfosServerFactory(AppModule module, Provider<String> baseUrlProvider,
			Provider<OkHttpClient> clientProvider) {
		this.module = module;
		this.baseUrlProvider = baseUrlProvider;
		this.clientProvider = clientProvider;
	}

	@Override
	public FindMyGeoInfosServer get() {
		// Nothing is cached here, so every call fetches the URL and client again and asks the
		// module for a new result.
		return provideFindMyGeoInfosServer(module, baseUrlProvider.get(), clientProvider.get());
	}

	public static AppModule_ProvideFindMyGeoInfosServerFactory create(AppModule module,
			Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
		return new AppModule_ProvideFindMyGeoInfosServerFactory(module, baseUrlProvider, clientProvider);
	}

	/**
	 * Usable directly with a ready URL and client when no providers are involved; a null result
	 * still throws.
	 */
	public static FindMyGeoInfosServer provideFindMyGeoInfosServer(AppModule instance, String baseUrl,
			OkHttpClient client) {
		return Preconditions.checkNotNull(instance.provideFindMyGeoInfosServer(baseUrl, client), "Cannot return null from a non-@Nullable @Provides method");
	}
}
