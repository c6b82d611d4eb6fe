/*
 * Dagger component for the accreditation screen that combines its own AccreditationModule with
 * values exported by a parent EventDetailsComponent. The Builder collects both, creating a default
 * module when none is given and requiring the parent. The constructor then runs initialize, which
 * wires adapters over the parent into the module's factories and wraps each factory in
 * DoubleCheck, so the use case and resource manager are built once per component.
 * inject(AccreditationPresenter) fills the base fields straight from the parent on every call, and
 * the two module-built values from those cached providers.
 */
package com.bradara.staff.feature.services.accreditation.inject;

import android.content.Context;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.feature.eventdetails.data.api.EventDetailsServer;
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent;
import com.bradara.staff.feature.services.accreditation.domain.GetAccreditationListUseCase;
import com.bradara.staff.feature.services.accreditation.mvp.presenter.AccreditationMapper;
import com.bradara.staff.feature.services.accreditation.mvp.presenter.AccreditationPresenter;
import com.bradara.staff.feature.services.accreditation.mvp.presenter.AccreditationPresenter_MembersInjector;
import com.bradara.staff.feature.services.accreditation.mvp.presenter.AccreditationResourceManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAccreditationComponent implements AccreditationComponent {
    private final EventDetailsComponent eventDetailsComponent;

    private Provider<GetAccreditationListUseCase> provideGetAccreditationListUseCaseProvider;

    private Provider<AccreditationResourceManager> provideAccreditationResourceManagerProvider;

    private Provider<EventDetailsServer> eventDetailsServerProvider;

    private Provider<Context> contextProvider;

    private DaggerAccreditationComponent(Builder builder) {
        this.eventDetailsComponent = builder.eventDetailsComponent;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Adapts the parent component's eventDetailsServer() to a Provider so it can feed the use-case
     * factory. The parent is called at each get(), not at construction.
     */
    private static class EventDetailsServerProvider implements Provider<EventDetailsServer> {
        private final EventDetailsComponent eventDetailsComponent;

        EventDetailsServerProvider(EventDetailsComponent eventDetailsComponent) {
            this.eventDetailsComponent = eventDetailsComponent;
        }

        @Override
        public EventDetailsServer get() {
            return Preconditions.checkNotNull(eventDetailsComponent.eventDetailsServer(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The same adapter shape, for context(). A null from the parent fails with a
     * NullPointerException at get() time, which means when the resource manager is first built.
     */
    private static class ContextProvider implements Provider<Context> {
        private final EventDetailsComponent eventDetailsComponent;

        ContextProvider(EventDetailsComponent eventDetailsComponent) {
            this.eventDetailsComponent = eventDetailsComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(eventDetailsComponent.context(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each adapter is assigned before the factory that reads it; if the factory were created
     * first, create would receive a still-null provider field. Because of DoubleCheck, the first
     * get() builds the value and every later call returns that same instance.
     */
    private void initialize(final Builder builder) {
        this.eventDetailsServerProvider = new EventDetailsServerProvider(builder.eventDetailsComponent);
        this.provideGetAccreditationListUseCaseProvider = DoubleCheck.provider(AccreditationModule_ProvideGetAccreditationListUseCaseFactory.create(builder.accreditationModule, eventDetailsServerProvider));
        this.contextProvider = new ContextProvider(builder.eventDetailsComponent);
        this.provideAccreditationResourceManagerProvider = DoubleCheck.provider(AccreditationModule_ProvideAccreditationResourceManagerFactory.create(builder.accreditationModule, contextProvider));
    }

    @Override
    public void inject(AccreditationPresenter presenter) {
        injectAccreditationPresenter(presenter);
    }

    private AccreditationPresenter injectAccreditationPresenter(
            AccreditationPresenter instance) {
        // The global resource manager and tagging plan are not cached here and are read again from
        // the parent on each injection, whereas the last two values come from the DoubleCheck
        // providers.
        BasePresenter_MembersInjector.injectGlobalResourceManager(instance, Preconditions.checkNotNull(eventDetailsComponent.globalResourceManager(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectTaggingPlan(instance, Preconditions.checkNotNull(eventDetailsComponent.standardTaggingPlan(), "Cannot return null from a non-@Nullable component method"));
        AccreditationPresenter_MembersInjector.injectGetAccreditationListUseCase(instance, provideGetAccreditationListUseCaseProvider.get());
        AccreditationPresenter_MembersInjector.injectAccreditationResourceManager(instance, provideAccreditationResourceManagerProvider.get());
        return instance;
    }

    /**
     * Declared by AccreditationComponent but sets no fields, so calling it leaves the mapper
     * unchanged.
     */
    @Override
    public void inject(AccreditationMapper mapper) {
    }

    public static final class Builder {
        private AccreditationModule accreditationModule;

        private EventDetailsComponent eventDetailsComponent;

        private Builder() {
        }

        public Builder accreditationModule(AccreditationModule accreditationModule) {
            this.accreditationModule = Preconditions.checkNotNull(accreditationModule);
            return this;
        }

        public Builder eventDetailsComponent(EventDetailsComponent eventDetailsComponent) {
            this.eventDetailsComponent = Preconditions.checkNotNull(eventDetailsComponent);
            return this;
        }

        public AccreditationComponent build() {
            // Lets callers leave out accreditationModule, in which case its no-argument
            // constructor is used. The parent component has no default, so build() throws
            // IllegalStateException when it is missing.
            if (accreditationModule == null) {
                this.accreditationModule = new AccreditationModule();
            }
            Preconditions.checkBuilderRequirement(eventDetailsComponent, EventDetailsComponent.class);
            return new DaggerAccreditationComponent(this);
        }
    }
}
