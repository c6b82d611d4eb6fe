/*
 * Builds a ContactsServer by handing a base URL, an HTTP client and an event id to
 * ContactsModule.provideContactsServer. get resolves all three providers on every call and
 * delegates to the static method. That method rejects a null result from the module with a
 * NullPointerException carrying the shown message. DaggerContactsComponent wraps this factory in
 * DoubleCheck, so there the server is built once per component.
 */
package com.bradara.staff.feature.services.contacts.inject;

import com.bradara.staff.feature.services.contacts.data.api.ContactsServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ContactsModule_ProvideContactsServerFactory implements Factory<ContactsServer> {
  private final ContactsModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Long> eventIdProvider;

  public ContactsModule_ProvideContactsServerFactory(ContactsModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider,
      Provider<Long> eventIdProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
    this.eventIdProvider = eventIdProvider;
  }

  @Override
  public ContactsServer get() {
    // The event id arrives as a Long and is unboxed to long for the static call, so a null from
    // the provider would throw NullPointerException here.
    return provideContactsServer(module, baseUrlProvider.get(), clientProvider.get(), eventIdProvider.get());
  }

  public static ContactsModule_ProvideContactsServerFactory create(ContactsModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider,
      Provider<Long> eventIdProvider) {
    return new ContactsModule_ProvideContactsServerFactory(module, baseUrlProvider, clientProvider, eventIdProvider);
  }

  public static ContactsServer provideContactsServer(ContactsModule instance, String baseUrl,
      OkHttpClient client, long eventId) {
    return Preconditions.checkNotNull(instance.provideContactsServer(baseUrl, client, eventId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
