/*
 * Builds a GetUserPrivacySettingsUseCase through AppModule.provideGetUserPrivacySettingsUseCase
 * from two dependencies, a GetUserNameUseCase and a UserPrivacySettingsServer. Each get() resolves
 * the name use case first, then the server, and the static helper throws NullPointerException if
 * the module returns null.
 */
package com.bradara.staff.common.inject;

import com.bradara.staff.feature.events.domain.usecase.GetUserNameUseCase;
import com.bradara.staff.feature.termsconditions.data.api.UserPrivacySettingsServer;
import com.bradara.staff.feature.termsconditions.domain.usecase.GetUserPrivacySettingsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGetUserPrivacySettingsUseCaseFactory implements Factory<GetUserPrivacySettingsUseCase> {

	private final AppModule module;

	private final Provider<GetUserNameUseCase> getUserNameUseCaseProvider;

	private final Provider<UserPrivacySettingsServer> userPrivacySettingsServerProvider;

	/**
	 * Stores both providers unresolved; neither dependency is built until get() is called.
	 */
	public AppModule_ProvideGetUserPrivacySettingsUseCaseFactory(AppModule module,
			Provider<GetUserNameUseCase> getUserNameUseCaseProvider,
			Provider<UserPrivacySettingsServer> userPrivacySettingsServerProvider) {
		this.module = module;
		this.getUserNameUseCaseProvider = getUserNameUseCaseProvider;
		this.userPrivacySettingsServerProvider = userPrivacySettingsServerProvider;
	}

	@Override
	public GetUserPrivacySettingsUseCase get() {
		// Both providers are asked anew on every call, so reuse of either dependency depends only
		// on how those providers were bound.
		return provideGetUserPrivacySettingsUseCase(module, getUserNameUseCaseProvider.get(),
				userPrivacySettingsServerProvider.get());
	}

	public static AppModule_ProvideGetUserPrivacySettingsUseCaseFactory create(AppModule module,
			Provider<GetUserNameUseCase> getUserNameUseCaseProvider,
			Provider<UserPrivacySettingsServer> userPrivacySettingsServerProvider) {
		return new AppModule_ProvideGetUserPrivacySettingsUseCaseFactory(module, getUserNameUseCaseProvider,
				userPrivacySettingsServerProvider);
	}

	/**
	 * A direct entry point for callers that already hold both dependencies; the null check still
	 * applies.
	 */
	public static GetUserPrivacySettingsUseCase provideGetUserPrivacySettingsUseCase(AppModule instance,
			GetUserNameUseCase getUserNameUseCase, UserPrivacySettingsServer userPrivacySettingsServer) {
		return Preconditions.checkNotNull(instance.provideGetUserPrivacySettingsUseCase(getUserNameUseCase, userPrivacySettingsServer), "Cannot return null from a non-@Nullable @Provides method");
	}
}
