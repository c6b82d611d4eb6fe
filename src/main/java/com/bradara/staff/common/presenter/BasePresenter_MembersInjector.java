/*
 * Sets a presenter's two shared dependencies, a GlobalResourceManager and a StandardTaggingPlan,
 * on the BasePresenter fields of the same names. An instance holds one Provider per field and
 * pulls from both on each injectMembers call. The static inject methods let other injectors and
 * components set each field from a value they already hold.
 */
package com.bradara.staff.common.presenter;

import com.bradara.staff.common.lse.BaseView;
import com.bradara.staff.common.lse.LseView;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector<V extends LseView & BaseView>
    implements MembersInjector<BasePresenter<V>> {
  private final Provider<GlobalResourceManager> globalResourceManagerProvider;

  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  public BasePresenter_MembersInjector(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider) {
    this.globalResourceManagerProvider = globalResourceManagerProvider;
    this.taggingPlanProvider = taggingPlanProvider;
  }

  public static <V extends LseView & BaseView> MembersInjector<BasePresenter<V>> create(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider) {
    return new BasePresenter_MembersInjector<V>(globalResourceManagerProvider, taggingPlanProvider);
  }

  @Override
  public void injectMembers(BasePresenter<V> instance) {
    // Each call asks the Provider again; whether that yields a new or shared object is up to the
    // Provider supplied to create.
    injectGlobalResourceManager(instance, globalResourceManagerProvider.get());
    injectTaggingPlan(instance, taggingPlanProvider.get());
  }

  /**
   * Writes the field directly with no null check, so BasePresenter's field must be visible from
   * this package, and callers such as the accommodation components check for null first.
   */
  public static <V extends LseView & BaseView> void injectGlobalResourceManager(
      BasePresenter<V> instance, GlobalResourceManager globalResourceManager) {
    instance.globalResourceManager = globalResourceManager;
  }

  public static <V extends LseView & BaseView> void injectTaggingPlan(
      BasePresenter<V> instance, StandardTaggingPlan taggingPlan) {
    instance.taggingPlan = taggingPlan;
  }
}
