/*
 * Supplies a GetUsefulLinksListUseCase by asking UsefulLinksModule to build one around a
 * UsefulLinksServer. get() pulls the server from its provider on every call and hands both to the
 * static method, which delegates to the module and rejects a null result.
 * DaggerUsefulLinksComponent wraps this factory in DoubleCheck, so there it runs only once per
 * component.
 */
package com.bradara.staff.feature.services.usefullinks.inject;

import com.bradara.staff.feature.services.usefullinks.data.api.UsefulLinksServer;
import com.bradara.staff.feature.services.usefullinks.domain.usecase.GetUsefulLinksListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UsefulLinksModule_ProvideGetUsefulLinksListUseCaseFactory implements Factory<GetUsefulLinksListUseCase> {
  private final UsefulLinksModule module;

  private final Provider<UsefulLinksServer> serverProvider;

  public UsefulLinksModule_ProvideGetUsefulLinksListUseCaseFactory(UsefulLinksModule module,
      Provider<UsefulLinksServer> serverProvider) {
    this.module = module;
    this.serverProvider = serverProvider;
  }

  @Override
  public GetUsefulLinksListUseCase get() {
    return provideGetUsefulLinksListUseCase(module, serverProvider.get());
  }

  public static UsefulLinksModule_ProvideGetUsefulLinksListUseCaseFactory create(
      UsefulLinksModule module, Provider<UsefulLinksServer> serverProvider) {
    return new UsefulLinksModule_ProvideGetUsefulLinksListUseCaseFactory(module, serverProvider);
  }

  public static GetUsefulLinksListUseCase provideGetUsefulLinksListUseCase(UsefulLinksModule instance,
      UsefulLinksServer server) {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.provideGetUsefulLinksListUseCase(server), "Cannot return null from a non-@Nullable @Provides method");
  }
}
