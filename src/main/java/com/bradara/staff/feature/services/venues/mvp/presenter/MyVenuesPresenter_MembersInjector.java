/*
 * Fills the injectable fields of a MyVenuesPresenter by implementing Dagger's MembersInjector over
 * five providers. injectMembers reads each provider once per call and writes the two base
 * presenter fields first, then the use case, the resource manager and the preferences helper. The
 * static inject methods are used directly by DaggerMyVenuesComponent, which supplies its own
 * values instead of building this injector. Every setter assigns the field as given, without
 * checks.
 */
package com.bradara.staff.feature.services.venues.mvp.presenter;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.feature.services.venues.domain.usecase.GetEventVenuesWithUserSelectionUseCase;
import com.bradara.staff.misc.PreferencesHelper;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyVenuesPresenter_MembersInjector implements MembersInjector<MyVenuesPresenter> {
  private final Provider<GlobalResourceManager> globalResourceManagerProvider;

  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  /**
   * Its type is GetEventVenuesWithUserSelectionUseCase, and it is stored in the presenter's
   * useCase field.
   */
  private final Provider<GetEventVenuesWithUserSelectionUseCase> useCaseProvider;

  private final Provider<MyVenuesResourceManager> resourceManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MyVenuesPresenter_MembersInjector(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetEventVenuesWithUserSelectionUseCase> useCaseProvider,
      Provider<MyVenuesResourceManager> resourceManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.globalResourceManagerProvider = globalResourceManagerProvider;
    this.taggingPlanProvider = taggingPlanProvider;
    this.useCaseProvider = useCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * Same result as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<MyVenuesPresenter> create(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetEventVenuesWithUserSelectionUseCase> useCaseProvider,
      Provider<MyVenuesResourceManager> resourceManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MyVenuesPresenter_MembersInjector(globalResourceManagerProvider, taggingPlanProvider, useCaseProvider, resourceManagerProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(MyVenuesPresenter instance) {
    // Fields are written in declaration order from the base class down. A provider that throws
    // leaves earlier fields set and later ones unset.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, globalResourceManagerProvider.get());
    BasePresenter_MembersInjector.injectTaggingPlan(instance, taggingPlanProvider.get());
    injectUseCase(instance, useCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    // Without this step the presenter's preferencesHelper stays at its previous value, null on a
    // fresh instance.
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Also called by DaggerMyVenuesComponent with the parent's list use case, so both injection
   * paths go through this one assignment.
   */
  public static void injectUseCase(MyVenuesPresenter instance,
      GetEventVenuesWithUserSelectionUseCase useCase) {
    instance.useCase = useCase;
  }

  public static void injectResourceManager(MyVenuesPresenter instance,
      MyVenuesResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  /**
   * No null check, so a null helper is stored and shows up only when the presenter uses it.
   */
  public static void injectPreferencesHelper(MyVenuesPresenter instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
