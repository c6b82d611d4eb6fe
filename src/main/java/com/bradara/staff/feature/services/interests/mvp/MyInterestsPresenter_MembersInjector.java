/*
 * Fills six dependency fields of a MyInterestsPresenter from providers captured by the constructor
 * or by create. injectMembers first sets the two base presenter fields through the base injector,
 * then the preferences helper, the two project use cases and the resource manager. Each provider
 * is queried once per call, so sharing depends on the providers passed in. The static setters
 * assign fields directly, and DaggerMyInterestsComponent calls them without building this
 * injector, supplying values from its parent component and its own cached resource manager.
 */
package com.bradara.staff.feature.services.interests.mvp;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.feature.services.interests.domain.usecase.GetAllProjectsUseCase;
import com.bradara.staff.feature.services.interests.domain.usecase.GetAssignedProjectsUseCase;
import com.bradara.staff.feature.services.interests.resourcemanager.MyInterestsResourceManager;
import com.bradara.staff.misc.PreferencesHelper;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyInterestsPresenter_MembersInjector implements MembersInjector<MyInterestsPresenter> {
  /**
   * Providers are only stored here; none is called until injectMembers runs.
   */
  private final Provider<GlobalResourceManager> globalResourceManagerProvider;

  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<GetAllProjectsUseCase> getAllProjectsUseCaseProvider;

  private final Provider<GetAssignedProjectsUseCase> getAssignedProjectsUseCaseProvider;

  /**
   * Whether presenters share one resource manager depends on this provider, for example a cached
   * one like the component's DoubleCheck provider.
   */
  private final Provider<MyInterestsResourceManager> resourceManagerProvider;

  public MyInterestsPresenter_MembersInjector(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<GetAllProjectsUseCase> getAllProjectsUseCaseProvider,
      Provider<GetAssignedProjectsUseCase> getAssignedProjectsUseCaseProvider,
      Provider<MyInterestsResourceManager> resourceManagerProvider) {
    this.globalResourceManagerProvider = globalResourceManagerProvider;
    this.taggingPlanProvider = taggingPlanProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.getAllProjectsUseCaseProvider = getAllProjectsUseCaseProvider;
    this.getAssignedProjectsUseCaseProvider = getAssignedProjectsUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  /**
   * Equivalent to the constructor; argument order must match, since the two use case providers
   * have different types but sit next to each other.
   */
  public static MembersInjector<MyInterestsPresenter> create(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<GetAllProjectsUseCase> getAllProjectsUseCaseProvider,
      Provider<GetAssignedProjectsUseCase> getAssignedProjectsUseCaseProvider,
      Provider<MyInterestsResourceManager> resourceManagerProvider) {
    return new MyInterestsPresenter_MembersInjector(globalResourceManagerProvider, taggingPlanProvider, preferencesHelperProvider, getAllProjectsUseCaseProvider, getAssignedProjectsUseCaseProvider, resourceManagerProvider);
  }

  @Override
  public void injectMembers(MyInterestsPresenter instance) {
    // Base fields go first through BasePresenter_MembersInjector, matching the order
    // DaggerMyInterestsComponent uses when it injects without this class.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, globalResourceManagerProvider.get());
    BasePresenter_MembersInjector.injectTaggingPlan(instance, taggingPlanProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectGetAllProjectsUseCase(instance, getAllProjectsUseCaseProvider.get());
    injectGetAssignedProjectsUseCase(instance, getAssignedProjectsUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  /**
   * Each static setter assigns one field directly, so these fields must stay visible to this
   * package, and null arguments are stored unchecked.
   */
  public static void injectPreferencesHelper(MyInterestsPresenter instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectGetAllProjectsUseCase(MyInterestsPresenter instance,
      GetAllProjectsUseCase getAllProjectsUseCase) {
    instance.getAllProjectsUseCase = getAllProjectsUseCase;
  }

  public static void injectGetAssignedProjectsUseCase(MyInterestsPresenter instance,
      GetAssignedProjectsUseCase getAssignedProjectsUseCase) {
    instance.getAssignedProjectsUseCase = getAssignedProjectsUseCase;
  }

  /**
   * Called by the component with its cached manager, so presenters injected that way share one
   * instance.
   */
  public static void injectResourceManager(MyInterestsPresenter instance,
      MyInterestsResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
