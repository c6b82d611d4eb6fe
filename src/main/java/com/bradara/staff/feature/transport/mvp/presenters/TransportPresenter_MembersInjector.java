/*
 * Fills the four injected fields of a TransportPresenter: the global resource manager and tagging
 * plan declared on the base presenter, then its own transport use case and resource manager.
 * injectMembers asks each provider once per call and passes the values to static setters, writing
 * the base-class fields first. DaggerTransportComponent does not build this injector; it calls the
 * static setters itself with its own providers.
 */
package com.bradara.staff.feature.transport.mvp.presenters;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.feature.transport.domain.GetTransportInfoListUseCase;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransportPresenter_MembersInjector implements MembersInjector<TransportPresenter> {
  /**
   * The first two providers serve fields inherited from the base presenter, which is why this
   * injector needs them alongside the transport-specific ones.
   */
  private final Provider<GlobalResourceManager> globalResourceManagerProvider;

  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  private final Provider<GetTransportInfoListUseCase> getTransportInfoListUseCaseProvider;

  private final Provider<TransportResourceManager> resourceManagerProvider;

  public TransportPresenter_MembersInjector(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetTransportInfoListUseCase> getTransportInfoListUseCaseProvider,
      Provider<TransportResourceManager> resourceManagerProvider) {
    this.globalResourceManagerProvider = globalResourceManagerProvider;
    this.taggingPlanProvider = taggingPlanProvider;
    this.getTransportInfoListUseCaseProvider = getTransportInfoListUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<TransportPresenter> create(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetTransportInfoListUseCase> getTransportInfoListUseCaseProvider,
      Provider<TransportResourceManager> resourceManagerProvider) {
    return new TransportPresenter_MembersInjector(globalResourceManagerProvider, taggingPlanProvider, getTransportInfoListUseCaseProvider, resourceManagerProvider);
  }

  @Override
  public void injectMembers(TransportPresenter instance) {
    // Provider results are passed through without null checks, so any null a provider returns ends
    // up in the field.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, globalResourceManagerProvider.get());
    BasePresenter_MembersInjector.injectTaggingPlan(instance, taggingPlanProvider.get());
    injectGetTransportInfoListUseCase(instance, getTransportInfoListUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  public static void injectGetTransportInfoListUseCase(TransportPresenter instance,
      GetTransportInfoListUseCase getTransportInfoListUseCase) {
    // Writes the field directly, so it has to stay accessible from this package; the value is
    // stored as given.
    instance.getTransportInfoListUseCase = getTransportInfoListUseCase;
  }

  public static void injectResourceManager(TransportPresenter instance,
      TransportResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
