/*
 * Injects the fields of the generic VenuesSelectorPresenter through Dagger's MembersInjector: the
 * two base presenter fields and one venues use case. The type parameters only carry the
 * presenter's view bounds and are not used in the injection logic. Subclass injectors, such as the
 * one for UsefulLinksPresenter, call the static setter here so the inherited field is set the same
 * way.
 */
package com.bradara.staff.feature.services.venues.mvp.presenter;

import com.bradara.staff.common.lse.BaseView;
import com.bradara.staff.common.lse.LseView;
import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.feature.services.venues.domain.usecase.GetEventVenuesWithUserSelectionUseCase;
import com.bradara.staff.feature.services.venues.mvp.view.VenuesSelectorView;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * V must be both an LseView and a BaseView, and S must be a VenuesSelectorView, matching the
 * presenter's own bounds.
 */
public final class VenuesSelectorPresenter_MembersInjector<V extends LseView & BaseView, S extends VenuesSelectorView> implements MembersInjector<VenuesSelectorPresenter<V, S>> {
  private final Provider<GlobalResourceManager> globalResourceManagerProvider;

  private final Provider<StandardTaggingPlan> taggingPlanProvider;

  private final Provider<GetEventVenuesWithUserSelectionUseCase> getEventVenuesWithUserSelectionUseCaseProvider;

  public VenuesSelectorPresenter_MembersInjector(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetEventVenuesWithUserSelectionUseCase>
          getEventVenuesWithUserSelectionUseCaseProvider) {
    this.globalResourceManagerProvider = globalResourceManagerProvider;
    this.taggingPlanProvider = taggingPlanProvider;
    this.getEventVenuesWithUserSelectionUseCaseProvider = getEventVenuesWithUserSelectionUseCaseProvider;
  }

  /**
   * V and S are inferred from the call site, so one generic method serves every concrete presenter
   * type.
   */
  public static <V extends LseView & BaseView, S extends VenuesSelectorView> MembersInjector<VenuesSelectorPresenter<V, S>> create(
      Provider<GlobalResourceManager> globalResourceManagerProvider,
      Provider<StandardTaggingPlan> taggingPlanProvider,
      Provider<GetEventVenuesWithUserSelectionUseCase>
          getEventVenuesWithUserSelectionUseCaseProvider) {
    return new VenuesSelectorPresenter_MembersInjector<V, S>(globalResourceManagerProvider, taggingPlanProvider, getEventVenuesWithUserSelectionUseCaseProvider);
  }

  @Override
  public void injectMembers(VenuesSelectorPresenter<V, S> instance) {
    // Base fields are written before the use case. A provider failure leaves the later field
    // unset.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, globalResourceManagerProvider.get());
    BasePresenter_MembersInjector.injectTaggingPlan(instance, taggingPlanProvider.get());
    injectGetEventVenuesWithUserSelectionUseCase(instance, getEventVenuesWithUserSelectionUseCaseProvider.get());
  }

  /**
   * Generic and static, so it accepts any subclass instance and lets subclass injectors set this
   * field without knowing its declaring class.
   */
  public static <V extends LseView & BaseView, S extends VenuesSelectorView> void injectGetEventVenuesWithUserSelectionUseCase(
      VenuesSelectorPresenter<V, S> instance,
      GetEventVenuesWithUserSelectionUseCase getEventVenuesWithUserSelectionUseCase) {
    instance.getEventVenuesWithUserSelectionUseCase = getEventVenuesWithUserSelectionUseCase;
  }
}
