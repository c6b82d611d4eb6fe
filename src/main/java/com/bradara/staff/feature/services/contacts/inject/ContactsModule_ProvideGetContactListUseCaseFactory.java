/*
 * Produces a GetContactListUseCase from a ContactsServer by calling
 * ContactsModule.provideGetContactListUseCase. Each get first asks the server provider for its
 * value, then the static method checks that the module did not return null.
 * DaggerContactsComponent wraps this factory in DoubleCheck, so within one component the server
 * and the use case are each created once and then shared.
 */
package com.bradara.staff.feature.services.contacts.inject;

import com.bradara.staff.feature.services.contacts.data.api.ContactsServer;
import com.bradara.staff.feature.services.contacts.domain.usecase.GetContactListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsModule_ProvideGetContactListUseCaseFactory implements Factory<GetContactListUseCase> {
  private final ContactsModule module;

  private final Provider<ContactsServer> serverProvider;

  public ContactsModule_ProvideGetContactListUseCaseFactory(ContactsModule module,
      Provider<ContactsServer> serverProvider) {
    this.module = module;
    this.serverProvider = serverProvider;
  }

  @Override
  public GetContactListUseCase get() {
    return provideGetContactListUseCase(module, serverProvider.get());
  }

  public static ContactsModule_ProvideGetContactListUseCaseFactory create(ContactsModule module,
      Provider<ContactsServer> serverProvider) {
    return new ContactsModule_ProvideGetContactListUseCaseFactory(module, serverProvider);
  }

  public static GetContactListUseCase provideGetContactListUseCase(ContactsModule instance,
      ContactsServer server) {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // the presenter.
    return Preconditions.checkNotNull(instance.provideGetContactListUseCase(server), "Cannot return null from a non-@Nullable @Provides method");
  }
}
