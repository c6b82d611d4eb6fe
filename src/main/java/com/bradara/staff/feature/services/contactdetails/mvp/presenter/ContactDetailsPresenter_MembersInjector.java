/*
 * Writes the tagging plan and the analytics event name into a ContactDetailsPresenter after it has
 * been created. injectMembers reads each provider once per call and hands the values to the static
 * setters, which assign the presenter's fields directly. DaggerContactsComponent calls those
 * setters itself with values it fetched from its parent component, without creating this injector.
 */
package com.bradara.staff.feature.services.contactdetails.mvp.presenter;

import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class ContactDetailsPresenter_MembersInjector implements MembersInjector<ContactDetailsPresenter> {
  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  private final Provider<String> eventAnalyticsNameProvider;

  public ContactDetailsPresenter_MembersInjector(Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<String> eventAnalyticsNameProvider) {
    this.taggingPlanProvider = taggingPlanProvider;
    this.eventAnalyticsNameProvider = eventAnalyticsNameProvider;
  }

  public static MembersInjector<ContactDetailsPresenter> create(
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<String> eventAnalyticsNameProvider) {
    return new ContactDetailsPresenter_MembersInjector(taggingPlanProvider, eventAnalyticsNameProvider);
  }

  @Override
  public void injectMembers(ContactDetailsPresenter instance) {
    injectTaggingPlan(instance, taggingPlanProvider.get());
    injectEventAnalyticsName(instance, eventAnalyticsNameProvider.get());
  }

  public static void injectTaggingPlan(ContactDetailsPresenter instance,
      StandardTaggingPlan taggingPlan) {
    instance.taggingPlan = taggingPlan;
  }

  /**
   * The name qualifier ties this String to the binding called eventAnalyticsName rather than to
   * any other String binding in the graph.
   */
  @Named("eventAnalyticsName")
  public static void injectEventAnalyticsName(ContactDetailsPresenter instance,
      String eventAnalyticsName) {
    instance.eventAnalyticsName = eventAnalyticsName;
  }
}
