/*
 * Dagger factory that produces a GetAccreditationListUseCase by handing an EventDetailsServer from
 * its provider to AccreditationModule.provideGetAccreditationListUseCase. get() fetches the server
 * again on every call and delegates to the static helper. The helper turns a null return from the
 * module into a NullPointerException carrying the message shown.
 */
package com.bradara.staff.feature.services.accreditation.inject;

import com.bradara.staff.feature.eventdetails.data.api.EventDetailsServer;
import com.bradara.staff.feature.services.accreditation.domain.GetAccreditationListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccreditationModule_ProvideGetAccreditationListUseCaseFactory implements Factory<GetAccreditationListUseCase> {
    private final AccreditationModule module;

    private final Provider<EventDetailsServer> serverProvider;

    public AccreditationModule_ProvideGetAccreditationListUseCaseFactory(AccreditationModule module,
            Provider<EventDetailsServer> serverProvider) {
        this.module = module;
        this.serverProvider = serverProvider;
    }

    @Override
    public GetAccreditationListUseCase get() {
        return provideGetAccreditationListUseCase(module, serverProvider.get());
    }

    public static AccreditationModule_ProvideGetAccreditationListUseCaseFactory create(
            AccreditationModule module, Provider<EventDetailsServer> serverProvider) {
        return new AccreditationModule_ProvideGetAccreditationListUseCaseFactory(module, serverProvider);
    }

    /**
     * The module instance and server are used as given; the non-null check covers only the
     * returned use case, not the inputs.
     */
    public static GetAccreditationListUseCase provideGetAccreditationListUseCase(
            AccreditationModule instance, EventDetailsServer server) {
        return Preconditions.checkNotNull(instance.provideGetAccreditationListUseCase(server), "Cannot return null from a non-@Nullable @Provides method");
    }
}
