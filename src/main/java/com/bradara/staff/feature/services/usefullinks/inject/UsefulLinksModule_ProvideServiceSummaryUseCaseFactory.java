/*
 * Supplies a GetServiceSummaryUseCase by asking UsefulLinksModule to build one around a
 * ServiceSummaryServer. get() fetches the server from its provider each time and passes it to the
 * static method. With a cached server provider, as in DaggerUsefulLinksComponent, every use case
 * built wraps the same server.
 */
package com.bradara.staff.feature.services.usefullinks.inject;

import com.bradara.staff.feature.services.usefullinks.serviceSummary.data.api.ServiceSummaryServer;
import com.bradara.staff.feature.services.usefullinks.serviceSummary.domain.usecase.GetServiceSummaryUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UsefulLinksModule_ProvideServiceSummaryUseCaseFactory implements Factory<GetServiceSummaryUseCase> {
  private final UsefulLinksModule module;

  private final Provider<ServiceSummaryServer> serverProvider;

  public UsefulLinksModule_ProvideServiceSummaryUseCaseFactory(UsefulLinksModule module,
      Provider<ServiceSummaryServer> serverProvider) {
    this.module = module;
    this.serverProvider = serverProvider;
  }

  @Override
  public GetServiceSummaryUseCase get() {
    return provideServiceSummaryUseCase(module, serverProvider.get());
  }

  public static UsefulLinksModule_ProvideServiceSummaryUseCaseFactory create(
      UsefulLinksModule module, Provider<ServiceSummaryServer> serverProvider) {
    return new UsefulLinksModule_ProvideServiceSummaryUseCaseFactory(module, serverProvider);
  }

  public static GetServiceSummaryUseCase provideServiceSummaryUseCase(UsefulLinksModule instance,
      ServiceSummaryServer server) {
    // A null result from the module becomes a NullPointerException carrying this message rather
    // than being returned.
    return Preconditions.checkNotNull(instance.provideServiceSummaryUseCase(server), "Cannot return null from a non-@Nullable @Provides method");
  }
}
