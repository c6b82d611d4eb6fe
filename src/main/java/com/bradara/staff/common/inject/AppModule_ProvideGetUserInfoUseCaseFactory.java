/*
 * Supplies a GetUserInfoUseCase by passing a UserAuthenticationBusinessServiceServer to
 * AppModule.provideGetUserInfoUseCase. get() resolves the server from its provider on every call
 * and delegates to the static helper, which throws NullPointerException when the module yields
 * null instead of letting null reach an injection site.
 */
package com.bradara.staff.common.inject;

import com.bradara.staff.feature.termsconditions.data.api.UserAuthenticationBusinessServiceServer;
import com.bradara.staff.feature.termsconditions.domain.usecase.GetUserInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGetUserInfoUseCaseFactory implements Factory<GetUserInfoUseCase> {

	private final AppModule module;

	private final Provider<UserAuthenticationBusinessServiceServer> userAuthenticationBusinessServiceServerProvider;

	public AppModule_ProvideGetUserInfoUseCaseFactory(AppModule module,
			Provider<UserAuthenticationBusinessServiceServer> userAuthenticationBusinessServiceServerProvider) {
		this.module = module;
		this.userAuthenticationBusinessServiceServerProvider = userAuthenticationBusinessServiceServerProvider;
	}

	@Override
	public GetUserInfoUseCase get() {
		// No instance is kept here; repeated calls return whatever the module builds each time
		// from a freshly fetched server.
		return provideGetUserInfoUseCase(module, userAuthenticationBusinessServiceServerProvider.get());
	}

	public static AppModule_ProvideGetUserInfoUseCaseFactory create(AppModule module,
			Provider<UserAuthenticationBusinessServiceServer> userAuthenticationBusinessServiceServerProvider) {
		return new AppModule_ProvideGetUserInfoUseCaseFactory(module,
				userAuthenticationBusinessServiceServerProvider);
	}

	/**
	 * Callable directly with an existing module and server, bypassing the provider entirely.
	 */
	public static GetUserInfoUseCase provideGetUserInfoUseCase(AppModule instance,
			UserAuthenticationBusinessServiceServer userAuthenticationBusinessServiceServer) {
		return Preconditions.checkNotNull(instance.provideGetUserInfoUseCase(userAuthenticationBusinessServiceServer), "Cannot return null from a non-@Nullable @Provides method");
	}
}
