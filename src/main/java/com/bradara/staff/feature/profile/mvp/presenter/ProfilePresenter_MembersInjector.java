/*
 * Sets the five injectable fields of a ProfilePresenter: the two inherited from the base
 * presenter, a user-name use case and two version strings. injectMembers fetches one value from
 * each provider held since construction and hands it to the matching static setter.
 * DaggerProfileComponent calls the same static setters directly with values from its parent, so it
 * never uses this class's providers. The @Named qualifiers on the two string setters keep the
 * version name apart from the version code, since both are plain Strings.
 */
package com.bradara.staff.feature.profile.mvp.presenter;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.common.presenter.GlobalResourceManager;
import com.bradara.staff.feature.events.domain.usecase.GetUserNameUseCase;
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenter> {
    private final Provider<GlobalResourceManager> globalResourceManagerProvider;

    private final Provider<StandardTaggingPlan> taggingPlanProvider;

    private final Provider<GetUserNameUseCase> getUserNameUseCaseProvider;

    /**
     * Both version providers have the type Provider<String>, so within this class only the order
     * of the constructor arguments keeps name and code apart.
     */
    private final Provider<String> appVersionNameProvider;

    private final Provider<String> appVersionCodeProvider;

    public ProfilePresenter_MembersInjector(Provider<GlobalResourceManager> globalResourceManagerProvider, Provider<StandardTaggingPlan> taggingPlanProvider, Provider<GetUserNameUseCase> getUserNameUseCaseProvider, Provider<String> appVersionNameProvider, Provider<String> appVersionCodeProvider) {
        this.globalResourceManagerProvider = globalResourceManagerProvider;
        this.taggingPlanProvider = taggingPlanProvider;
        this.getUserNameUseCaseProvider = getUserNameUseCaseProvider;
        this.appVersionNameProvider = appVersionNameProvider;
        this.appVersionCodeProvider = appVersionCodeProvider;
    }

    public static MembersInjector<ProfilePresenter> create(Provider<GlobalResourceManager> globalResourceManagerProvider, Provider<StandardTaggingPlan> taggingPlanProvider, Provider<GetUserNameUseCase> getUserNameUseCaseProvider, Provider<String> appVersionNameProvider, Provider<String> appVersionCodeProvider) {
        return new ProfilePresenter_MembersInjector(globalResourceManagerProvider, taggingPlanProvider, getUserNameUseCaseProvider, appVersionNameProvider, appVersionCodeProvider);
    }

    @Override
    public void injectMembers(ProfilePresenter instance) {
        // Base fields are set first and subclass fields after, the same order as the other
        // injectors; each provider's get() runs once per call.
        BasePresenter_MembersInjector.injectGlobalResourceManager(instance, globalResourceManagerProvider.get());
        BasePresenter_MembersInjector.injectTaggingPlan(instance, taggingPlanProvider.get());
        injectGetUserNameUseCase(instance, getUserNameUseCaseProvider.get());
        injectAppVersionName(instance, appVersionNameProvider.get());
        injectAppVersionCode(instance, appVersionCodeProvider.get());
    }

    public static void injectGetUserNameUseCase(ProfilePresenter instance, GetUserNameUseCase getUserNameUseCase) {
        instance.getUserNameUseCase = getUserNameUseCase;
    }

    /**
     * The qualifier marks which String binding feeds this field; the setter itself stores whatever
     * value it receives, null included.
     */
    @Named("appVersionName")
    public static void injectAppVersionName(ProfilePresenter instance,
            String appVersionName) {
        instance.appVersionName = appVersionName;
    }

    @Named("appVersionCode")
    public static void injectAppVersionCode(ProfilePresenter instance,
            String appVersionCode) {
        instance.appVersionCode = appVersionCode;
    }
}
