/*
 * Wires the contacts feature's presenters from values exposed by a parent EventDetailsComponent
 * together with a ContactsModule. The Builder gathers both, and the constructor runs initialize
 * once to build a provider chain. In that chain, adapters over the parent's base URL, HTTP client
 * and event id feed the server factory, whose memoised provider feeds the memoised use-case
 * factory. The inject methods then fill presenter fields. Most values are read from the parent at
 * each call, while the contact-list use case comes from the chain, so every ContactListPresenter
 * injected by one component shares one use case and one server.
 */
package com.bradara.staff.feature.services.contacts.inject;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent;
import com.bradara.staff.feature.services.contactdetails.mvp.presenter.ContactDetailsPresenter;
import com.bradara.staff.feature.services.contactdetails.mvp.presenter.ContactDetailsPresenter_MembersInjector;
import com.bradara.staff.feature.services.contacts.data.api.ContactsServer;
import com.bradara.staff.feature.services.contacts.domain.usecase.GetContactListUseCase;
import com.bradara.staff.feature.services.contacts.mvp.presenter.ContactListPresenter;
import com.bradara.staff.feature.services.contacts.mvp.presenter.ContactListPresenter_MembersInjector;
import com.bradara.staff.feature.services.venues.mvp.presenter.VenuesSelectorPresenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerContactsComponent implements ContactsComponent {
  /**
   * Kept after initialize because both inject methods ask the parent component directly for values
   * that are not cached in any provider here.
   */
  private final EventDetailsComponent eventDetailsComponent;

  /**
   * These adapters call the parent on each get, but only the memoised server factory reads them,
   * so they are asked the first time the server is needed.
   */
  private Provider<String> uefaActivityPlanPreferredBaseUrlProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Long> eventIdProvider;

  /**
   * DoubleCheck makes the first successful get build the value and every later get return that
   * same instance, with locking so that concurrent first calls still build only one.
   */
  private Provider<ContactsServer> provideContactsServerProvider;

  private Provider<GetContactListUseCase> provideGetContactListUseCaseProvider;

  /**
   * Only reachable through Builder.build, which supplies a non-null parent component and module.
   */
  private DaggerContactsComponent(ContactsModule contactsModuleParam,
      EventDetailsComponent eventDetailsComponentParam) {
    this.eventDetailsComponent = eventDetailsComponentParam;
    initialize(contactsModuleParam, eventDetailsComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider reference it is given, so swapping the last
   * two assignments would pass a still-null server provider to the use-case factory.
   */
  private void initialize(final ContactsModule contactsModuleParam,
      final EventDetailsComponent eventDetailsComponentParam) {
    this.uefaActivityPlanPreferredBaseUrlProvider = new UefaActivityPlanPreferredBaseUrlProvider(eventDetailsComponentParam);
    this.okHttpClientProvider = new OkHttpClientProvider(eventDetailsComponentParam);
    this.eventIdProvider = new EventIdProvider(eventDetailsComponentParam);
    this.provideContactsServerProvider = DoubleCheck.provider(ContactsModule_ProvideContactsServerFactory.create(contactsModuleParam, uefaActivityPlanPreferredBaseUrlProvider, okHttpClientProvider, eventIdProvider));
    this.provideGetContactListUseCaseProvider = DoubleCheck.provider(ContactsModule_ProvideGetContactListUseCaseFactory.create(contactsModuleParam, provideContactsServerProvider));
  }

  @Override
  public void inject(ContactListPresenter contactListPresenter) {
    injectContactListPresenter(contactListPresenter);
  }

  @Override
  public void inject(ContactDetailsPresenter contactDetailsPresenter) {
    injectContactDetailsPresenter(contactDetailsPresenter);
  }

  private ContactListPresenter injectContactListPresenter(ContactListPresenter instance) {
    // Parent values are fetched at each injection rather than cached. checkNotNull turns a null
    // from the parent into a NullPointerException with this message.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, Preconditions.checkNotNull(eventDetailsComponent.globalResourceManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectTaggingPlan(instance, Preconditions.checkNotNull(eventDetailsComponent.standardTaggingPlan(), "Cannot return null from a non-@Nullable component method"));
    // The venue-selection use case field is filled from the parent's getMyVenuesListUseCase
    // binding through the venues selector injector's helper.
    VenuesSelectorPresenter_MembersInjector.injectGetEventVenuesWithUserSelectionUseCase(instance, Preconditions.checkNotNull(eventDetailsComponent.getMyVenuesListUseCase(), "Cannot return null from a non-@Nullable component method"));
    // The only value taken from this component's own chain; the memoised provider means repeated
    // injections receive the same use case.
    ContactListPresenter_MembersInjector.injectGetContactListUseCase(instance, provideGetContactListUseCaseProvider.get());
    ContactListPresenter_MembersInjector.injectEventAnalyticsName(instance, Preconditions.checkNotNull(eventDetailsComponent.eventAnalyticsName(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Contact details needs just two values, both from the parent, so nothing built in initialize is
   * used for it.
   */
  private ContactDetailsPresenter injectContactDetailsPresenter(ContactDetailsPresenter instance) {
    ContactDetailsPresenter_MembersInjector.injectTaggingPlan(instance, Preconditions.checkNotNull(eventDetailsComponent.standardTaggingPlan(), "Cannot return null from a non-@Nullable component method"));
    ContactDetailsPresenter_MembersInjector.injectEventAnalyticsName(instance, Preconditions.checkNotNull(eventDetailsComponent.eventAnalyticsName(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ContactsModule contactsModule;

    private EventDetailsComponent eventDetailsComponent;

    private Builder() {
    }

    /**
     * A null module is rejected here at once rather than later in build.
     */
    public Builder contactsModule(ContactsModule contactsModule) {
      this.contactsModule = Preconditions.checkNotNull(contactsModule);
      return this;
    }

    public Builder eventDetailsComponent(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = Preconditions.checkNotNull(eventDetailsComponent);
      return this;
    }

    /**
     * A missing module is replaced by a default ContactsModule. A missing parent component makes
     * checkBuilderRequirement throw IllegalStateException, because nothing else can supply the
     * parent's values.
     */
    public ContactsComponent build() {
      if (contactsModule == null) {
        this.contactsModule = new ContactsModule();
      }
      Preconditions.checkBuilderRequirement(eventDetailsComponent, EventDetailsComponent.class);
      return new DaggerContactsComponent(contactsModule, eventDetailsComponent);
    }
  }

  private static class UefaActivityPlanPreferredBaseUrlProvider implements Provider<String> {
    private final EventDetailsComponent eventDetailsComponent;

    UefaActivityPlanPreferredBaseUrlProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(eventDetailsComponent.uefaActivityPlanPreferredBaseUrl(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final EventDetailsComponent eventDetailsComponent;

    OkHttpClientProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(eventDetailsComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EventIdProvider implements Provider<Long> {
    private final EventDetailsComponent eventDetailsComponent;

    EventIdProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public Long get() {
      // The result is returned without the null check that the other two adapters apply.
      return eventDetailsComponent.eventId();
    }
  }
}
