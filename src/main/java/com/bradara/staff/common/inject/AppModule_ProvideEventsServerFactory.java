/*
 * Produces an EventsServer from AppModule.provideEventsServer, combining a base URL String and an
 * OkHttpClient taken from two providers. Each get() resolves both providers, URL first and client
 * second, and hands them to the static helper, which turns a null result into a
 * NullPointerException.
 */
package com.bradara.staff.common.inject;

import com.bradara.staff.feature.events.data.api.EventsServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideEventsServerFactory implements Factory<EventsServer> {

	private final AppModule module;

	private final Provider<String> baseUrlProvider;

	private final Provider<OkHttpClient> clientProvider;

	/**
	 * Only stores the module and the two providers; no URL or client is requested until get()
	 * runs.
	 */
	public AppModule_ProvideEventsServerFactory(AppModule module, Provider<String> baseUrlProvider,
			Provider<OkHttpClient> clientProvider) {
		this.module = module;
		this.baseUrlProvider = baseUrlProvider;
		this.clientProvider = clientProvider;
	}

	@Override
	public EventsServer get() {
		return provideEventsServer(module, baseUrlProvider.get(), clientProvider.get());
	}

	public static AppModule_ProvideEventsServerFactory create(AppModule module, Provider<String> baseUrlProvider,
			Provider<OkHttpClient> clientProvider) {
		return new AppModule_ProvideEventsServerFactory(module, baseUrlProvider, clientProvider);
	}

	/**
	 * Usable directly with a ready URL and client, bypassing the providers; the null check still
	 * applies.
	 */
	public static EventsServer provideEventsServer(AppModule instance, String baseUrl, OkHttpClient client) {
		return Preconditions.checkNotNull(instance.provideEventsServer(baseUrl, client), "Cannot return null from a non-@Nullable @Provides method");
	}
}
