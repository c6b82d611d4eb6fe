/*
 * Dagger component for the profile screen that takes every dependency from a parent HomeComponent
 * instead of from modules of its own. The Builder requires the HomeComponent before build(), and
 * the constructor keeps it. inject(ProfilePresenter) then pulls the global resource manager,
 * tagging plan, user-name use case and app version name and code from the parent, and rejects any
 * null with a NullPointerException. inject(ProfileFragment) sets nothing.
 */
package com.bradara.staff.feature.profile.inject;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.feature.home.inject.HomeComponent;
import com.bradara.staff.feature.profile.mvp.presenter.ProfilePresenter;
import com.bradara.staff.feature.profile.mvp.presenter.ProfilePresenter_MembersInjector;
import com.bradara.staff.feature.profile.mvp.view.ProfileFragment;

import dagger.internal.Preconditions;

public final class DaggerProfileComponent implements ProfileComponent {
    private final HomeComponent homeComponent;

    private DaggerProfileComponent(Builder builder) {
        this.homeComponent = builder.homeComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The body is empty, so the fragment gets no fields from this component; the method exists
     * only to implement ProfileComponent.
     */
    @Override
    public void inject(ProfileFragment fragment) {
    }

    @Override
    public void inject(ProfilePresenter presenter) {
        injectProfilePresenter(presenter);
    }

    private ProfilePresenter injectProfilePresenter(ProfilePresenter instance) {
        // Base-presenter fields are set first, then the profile-specific ones. Each value is
        // fetched from homeComponent on every call, so this component caches nothing.
        BasePresenter_MembersInjector.injectGlobalResourceManager(instance, Preconditions.checkNotNull(homeComponent.globalResourceManager(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectTaggingPlan(instance, Preconditions.checkNotNull(homeComponent.standardTaggingPlan(), "Cannot return null from a non-@Nullable component method"));
        ProfilePresenter_MembersInjector.injectGetUserNameUseCase(instance, Preconditions.checkNotNull(homeComponent.getUserNameUseCase(), "Cannot return null from a non-@Nullable component method"));
        ProfilePresenter_MembersInjector.injectAppVersionName(instance, Preconditions.checkNotNull(homeComponent.appVersionName(), "Cannot return null from a non-@Nullable component method"));
        ProfilePresenter_MembersInjector.injectAppVersionCode(instance, Preconditions.checkNotNull(homeComponent.appVersionCode(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private HomeComponent homeComponent;

        private Builder() {
        }

        public Builder homeComponent(HomeComponent homeComponent) {
            this.homeComponent = Preconditions.checkNotNull(homeComponent);
            return this;
        }

        public ProfileComponent build() {
            // Throws IllegalStateException if homeComponent(...) was never called, because the
            // parent has no default.
            Preconditions.checkBuilderRequirement(homeComponent, HomeComponent.class);
            return new DaggerProfileComponent(this);
        }
    }
}
