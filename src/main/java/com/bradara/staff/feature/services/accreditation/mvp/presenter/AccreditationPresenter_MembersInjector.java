/*
 * Fills the dependency fields of an AccreditationPresenter that already exists, using four
 * providers captured when the injector is built. Each injectMembers call pulls one value from
 * every provider. It passes the global resource manager and tagging plan to the base presenter's
 * static setters, then assigns the use case and resource manager through this class's own static
 * helpers. The helpers take plain values rather than providers, so a component that resolves the
 * values itself can call them directly.
 */
package com.bradara.staff.feature.services.accreditation.mvp.presenter;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.feature.services.accreditation.domain.GetAccreditationListUseCase;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccreditationPresenter_MembersInjector implements MembersInjector<AccreditationPresenter> {
  /**
   * Providers are stored instead of values, so each injectMembers call receives whatever the
   * provider yields then, a fresh or a shared instance depending on how that provider is scoped.
   */
  private final Provider<GlobalResourceManager> globalResourceManagerProvider;

  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  private final Provider<GetAccreditationListUseCase> getAccreditationListUseCaseProvider;

  private final Provider<AccreditationResourceManager> accreditationResourceManagerProvider;

  public AccreditationPresenter_MembersInjector(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetAccreditationListUseCase> getAccreditationListUseCaseProvider,
      Provider<AccreditationResourceManager> accreditationResourceManagerProvider) {
    this.globalResourceManagerProvider = globalResourceManagerProvider;
    this.taggingPlanProvider = taggingPlanProvider;
    this.getAccreditationListUseCaseProvider = getAccreditationListUseCaseProvider;
    this.accreditationResourceManagerProvider = accreditationResourceManagerProvider;
  }

  /**
   * Same as the constructor: nothing is resolved here, so no dependency is created until
   * injectMembers runs.
   */
  public static MembersInjector<AccreditationPresenter> create(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetAccreditationListUseCase> getAccreditationListUseCaseProvider,
      Provider<AccreditationResourceManager> accreditationResourceManagerProvider) {
    return new AccreditationPresenter_MembersInjector(globalResourceManagerProvider, taggingPlanProvider, getAccreditationListUseCaseProvider, accreditationResourceManagerProvider);
  }

  @Override
  public void injectMembers(AccreditationPresenter instance) {
    // The fields declared by the base presenter are set through the base presenter's injector, and
    // the accreditation-specific fields are set afterwards.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, globalResourceManagerProvider.get());
    BasePresenter_MembersInjector.injectTaggingPlan(instance, taggingPlanProvider.get());
    injectGetAccreditationListUseCase(instance, getAccreditationListUseCaseProvider.get());
    injectAccreditationResourceManager(instance, accreditationResourceManagerProvider.get());
  }

  public static void injectGetAccreditationListUseCase(AccreditationPresenter instance,
      GetAccreditationListUseCase getAccreditationListUseCase) {
    // Plain field assignment, so the field must not be private; a null argument is stored
    // unchanged.
    instance.getAccreditationListUseCase = getAccreditationListUseCase;
  }

  public static void injectAccreditationResourceManager(AccreditationPresenter instance,
      AccreditationResourceManager accreditationResourceManager) {
    instance.accreditationResourceManager = accreditationResourceManager;
  }
}
