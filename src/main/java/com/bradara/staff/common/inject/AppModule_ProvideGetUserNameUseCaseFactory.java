/*
 * Supplies a GetUserNameUseCase from AppModule.provideGetUserNameUseCase, feeding it an
 * AuthStateManager taken from a provider. get() fetches the manager on each call and delegates to
 * the static helper, whose null check throws NullPointerException rather than return null.
 */
package com.bradara.staff.common.inject;

import com.bradara.staff.feature.events.domain.usecase.GetUserNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.openid.appauth.AuthStateManager;

public final class AppModule_ProvideGetUserNameUseCaseFactory implements Factory<GetUserNameUseCase> {

	private final AppModule module;

	private final Provider<AuthStateManager> authStateManagerProvider;

	/**
	 * Keeps only the module and provider; the AuthStateManager is not requested until get().
	 */
	public AppModule_ProvideGetUserNameUseCaseFactory(AppModule module,
			Provider<AuthStateManager> authStateManagerProvider) {
		this.module = module;
		this.authStateManagerProvider = authStateManagerProvider;
	}

	@Override
	public GetUserNameUseCase get() {
		return provideGetUserNameUseCase(module, authStateManagerProvider.get());
	}

	public static AppModule_ProvideGetUserNameUseCaseFactory create(AppModule module,
			Provider<AuthStateManager> authStateManagerProvider) {
		return new AppModule_ProvideGetUserNameUseCaseFactory(module, authStateManagerProvider);
	}

	/**
	 * Callable without a factory when the module and manager are already at hand.
	 */
	public static GetUserNameUseCase provideGetUserNameUseCase(AppModule instance,
			AuthStateManager authStateManager) {
		return Preconditions.checkNotNull(instance.provideGetUserNameUseCase(authStateManager), "Cannot return null from a non-@Nullable @Provides method");
	}
}
