/*
 * Fills the injectable fields of an OpeningHoursDetailsPresenter from three providers held since
 * construction. injectMembers first sets the two base-presenter fields through
 * BasePresenter_MembersInjector. It then sets the screen's own resource manager through the static
 * injectResourceManager, which a component can also call directly with a value it already holds.
 * Each provider's get() runs once per injectMembers call, so whether the presenter gets a shared
 * or a fresh instance depends on the providers passed in.
 */
package com.bradara.staff.feature.openinghoursdetails.mvp.presenter;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpeningHoursDetailsPresenter_MembersInjector implements MembersInjector<OpeningHoursDetailsPresenter> {
    private final Provider<GlobalResourceManager> globalResourceManagerProvider;

    private final Provider<StandardTaggingPlan> taggingPlanProvider;

    private final Provider<OpeningHoursDetailsResourceManager> resourceManagerProvider;

    public OpeningHoursDetailsPresenter_MembersInjector(Provider<GlobalResourceManager> globalResourceManagerProvider, Provider<StandardTaggingPlan> taggingPlanProvider, Provider<OpeningHoursDetailsResourceManager> resourceManagerProvider) {
        this.globalResourceManagerProvider = globalResourceManagerProvider;
        this.taggingPlanProvider = taggingPlanProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static MembersInjector<OpeningHoursDetailsPresenter> create(Provider<GlobalResourceManager> globalResourceManagerProvider, Provider<StandardTaggingPlan> taggingPlanProvider, Provider<OpeningHoursDetailsResourceManager> resourceManagerProvider) {
        return new OpeningHoursDetailsPresenter_MembersInjector(globalResourceManagerProvider, taggingPlanProvider, resourceManagerProvider);
    }

    @Override
    public void injectMembers(OpeningHoursDetailsPresenter instance) {
        BasePresenter_MembersInjector.injectGlobalResourceManager(instance, globalResourceManagerProvider.get());
        BasePresenter_MembersInjector.injectTaggingPlan(instance, taggingPlanProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
    }

    /**
     * Assigns the field directly, so that field must not be private and must sit in this package;
     * the value is stored as given, with no null check here.
     */
    public static void injectResourceManager(OpeningHoursDetailsPresenter instance, OpeningHoursDetailsResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
