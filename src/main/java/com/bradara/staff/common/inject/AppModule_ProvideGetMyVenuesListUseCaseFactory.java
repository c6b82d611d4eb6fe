/*
 * Builds a GetEventVenuesWithUserSelectionUseCase via AppModule.provideGetMyVenuesListUseCase,
 * which takes a VenuesForEventServer, a FindMyGeoInfosServer and a PreferencesHelper. The three
 * come from providers passed in through create or the constructor, and are resolved only when
 * get() runs, in that order. The static helper forwards them to the module and throws
 * NullPointerException if the module returns null.
 */
package com.bradara.staff.common.inject;

import com.bradara.staff.feature.eventdetails.data.api.VenuesForEventServer;
import com.bradara.staff.feature.profile.data.api.FindMyGeoInfosServer;
import com.bradara.staff.feature.services.venues.domain.usecase.GetEventVenuesWithUserSelectionUseCase;
import com.bradara.staff.misc.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGetMyVenuesListUseCaseFactory implements Factory<GetEventVenuesWithUserSelectionUseCase> {

	private final AppModule module;

	private final Provider<VenuesForEventServer> venuesForEventServerProvider;

	private final Provider<FindMyGeoInfosServer> findMyGeoInfosServerProvider;

	private final Provider<PreferencesHelper> preferencesHelperProvider;

	/**
	 * Stores the providers without calling them; none of the three dependencies is created until
	 * get().
	 */
	public AppModule_ProvideGetMyVenuesListUseCaseFactory(AppModule module,
			Provider<VenuesForEventServer> venuesForEventServerProvider,
			Provider<FindMyGeoInfosServer> findMyGeoInfosServerProvider,
			Provider<PreferencesHelper> preferencesHelperProvider) {
		this.module = module;
		this.venuesForEventServerProvider = venuesForEventServerProvider;
		this.findMyGeoInfosServerProvider = findMyGeoInfosServerProvider;
		this.preferencesHelperProvider = preferencesHelperProvider;
	}

	@Override
	public GetEventVenuesWithUserSelectionUseCase get() {
		// Each call resolves all three providers again, so whether the same servers and helper are
		// reused depends on how those providers were bound.
		return provideGetMyVenuesListUseCase(module, venuesForEventServerProvider.get(),
				findMyGeoInfosServerProvider.get(), preferencesHelperProvider.get());
	}

	public static AppModule_ProvideGetMyVenuesListUseCaseFactory create(AppModule module,
			Provider<VenuesForEventServer> venuesForEventServerProvider,
			Provider<FindMyGeoInfosServer> findMyGeoInfosServerProvider,
			Provider<PreferencesHelper> preferencesHelperProvider) {
		return new AppModule_ProvideGetMyVenuesListUseCaseFactory(module, venuesForEventServerProvider,
				findMyGeoInfosServerProvider, preferencesHelperProvider);
	}

	/**
	 * Static so callers holding ready instances can build the use case without a factory; a null
	 * from the module still becomes NullPointerException.
	 */
	public static GetEventVenuesWithUserSelectionUseCase provideGetMyVenuesListUseCase(AppModule instance,
			VenuesForEventServer venuesForEventServer, FindMyGeoInfosServer findMyGeoInfosServer,
			PreferencesHelper preferencesHelper) {
		return Preconditions.checkNotNull(instance.provideGetMyVenuesListUseCase(venuesForEventServer, findMyGeoInfosServer, preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
	}
}
