/*
 * Sets a ServicePanelPresenter's resource manager and tagging plan fields. injectMembers pulls
 * both values from providers. The static setters let a component such as
 * DaggerServicePanelComponent pass in values it resolved itself without creating this injector.
 */
package com.bradara.staff.feature.services.panel.presenter;

import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServicePanelPresenter_MembersInjector implements MembersInjector<ServicePanelPresenter> {
  private final Provider<ServicePanelResourceManager> resourceManagerProvider;

  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  public ServicePanelPresenter_MembersInjector(
      Provider<ServicePanelResourceManager> resourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
    this.taggingPlanProvider = taggingPlanProvider;
  }

  public static MembersInjector<ServicePanelPresenter> create(
      Provider<ServicePanelResourceManager> resourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider) {
    return new ServicePanelPresenter_MembersInjector(resourceManagerProvider, taggingPlanProvider);
  }

  @Override
  public void injectMembers(ServicePanelPresenter instance) {
    // Both providers are called on every injection. The resource manager is set before the tagging
    // plan.
    injectResourceManager(instance, resourceManagerProvider.get());
    injectTaggingPlan(instance, taggingPlanProvider.get());
  }

  /**
   * Writes straight to the field, so the presenter's field cannot be private. Null is accepted and
   * stored.
   */
  public static void injectResourceManager(ServicePanelPresenter instance,
      ServicePanelResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectTaggingPlan(ServicePanelPresenter instance,
      StandardTaggingPlan taggingPlan) {
    instance.taggingPlan = taggingPlan;
  }
}
