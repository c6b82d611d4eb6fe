/*
 * Populates the fields of an existing EventsPresenter from seven providers. Two inherited fields,
 * the global resource manager and the tagging plan, are set through BasePresenter_MembersInjector,
 * and the five presenter fields are set by the static inject methods here. The constructor and
 * create only store providers; nothing is fetched until injectMembers runs. The static setters let
 * a component that already holds the values assign fields without building this injector.
 */
package com.bradara.staff.feature.events.mvp.presenter;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.feature.events.domain.usecase.GetEventsUseCase;
import com.bradara.staff.feature.events.domain.usecase.GetUserNameUseCase;
import com.bradara.staff.feature.theme.domain.usecase.GetThemesUseCase;
import com.bradara.staff.misc.PreferencesHelper;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsPresenter_MembersInjector implements MembersInjector<EventsPresenter> {
  private final Provider<GlobalResourceManager> globalResourceManagerProvider;

  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  private final Provider<GetEventsUseCase> getEventsUseCaseProvider;

  private final Provider<GetUserNameUseCase> getUserNameUseCaseProvider;

  /**
   * Supplies a GetThemesUseCase despite the singular name, and its value goes into the presenter's
   * getThemeUseCase field.
   */
  private final Provider<GetThemesUseCase> getThemeUseCaseProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<EventsResourceManager> resourceManagerProvider;

  public EventsPresenter_MembersInjector(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetEventsUseCase> getEventsUseCaseProvider,
      Provider<GetUserNameUseCase> getUserNameUseCaseProvider,
      Provider<GetThemesUseCase> getThemeUseCaseProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<EventsResourceManager> resourceManagerProvider) {
    this.globalResourceManagerProvider = globalResourceManagerProvider;
    this.taggingPlanProvider = taggingPlanProvider;
    this.getEventsUseCaseProvider = getEventsUseCaseProvider;
    this.getUserNameUseCaseProvider = getUserNameUseCaseProvider;
    this.getThemeUseCaseProvider = getThemeUseCaseProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  /**
   * Only wraps the constructor, so no provider is queried until injectMembers is called.
   */
  public static MembersInjector<EventsPresenter> create(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetEventsUseCase> getEventsUseCaseProvider,
      Provider<GetUserNameUseCase> getUserNameUseCaseProvider,
      Provider<GetThemesUseCase> getThemeUseCaseProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<EventsResourceManager> resourceManagerProvider) {
    return new EventsPresenter_MembersInjector(
        globalResourceManagerProvider,
        taggingPlanProvider,
        getEventsUseCaseProvider,
        getUserNameUseCaseProvider,
        getThemeUseCaseProvider,
        preferencesHelperProvider,
        resourceManagerProvider);
  }

  /**
   * Calls get() on each provider once, in this fixed order: base-class fields first, then
   * presenter fields. If a provider throws, every field after it stays unset.
   */
  @Override
  public void injectMembers(EventsPresenter instance) {
    // Delegates to the base-class injector, so inherited fields are assigned by the same code that
    // handles BasePresenter.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance,
        globalResourceManagerProvider.get());
    BasePresenter_MembersInjector.injectTaggingPlan(instance, taggingPlanProvider.get());
    injectGetEventsUseCase(instance, getEventsUseCaseProvider.get());
    injectGetUserNameUseCase(instance, getUserNameUseCaseProvider.get());
    injectGetThemeUseCase(instance, getThemeUseCaseProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  /**
   * Each static setter assigns its field directly with no null check, so a null argument is stored
   * as is.
   */
  public static void injectGetEventsUseCase(EventsPresenter instance,
      GetEventsUseCase getEventsUseCase) {
    instance.getEventsUseCase = getEventsUseCase;
  }

  public static void injectGetUserNameUseCase(EventsPresenter instance,
      GetUserNameUseCase getUserNameUseCase) {
    instance.getUserNameUseCase = getUserNameUseCase;
  }

  public static void injectGetThemeUseCase(EventsPresenter instance,
      GetThemesUseCase getThemeUseCase) {
    instance.getThemeUseCase = getThemeUseCase;
  }

  public static void injectPreferencesHelper(EventsPresenter instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectResourceManager(EventsPresenter instance,
      EventsResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
