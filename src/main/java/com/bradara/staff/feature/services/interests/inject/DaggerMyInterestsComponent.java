/*
 * Wires the my-interests presenter and fragment using a parent EventDetailsComponent plus a
 * MyInterestsModule. The Builder requires the parent and supplies a fresh module when none is
 * given. The constructor keeps the parent and sets up two providers: one reads the parent's
 * Context on demand, and a cached one creates a single MyInterestsResourceManager for this
 * component. Both inject methods take most values straight from the parent's accessors, checking
 * each for null on every call; only the resource manager comes from the local cache.
 */
package com.bradara.staff.feature.services.interests.inject;

import android.content.Context;

import com.bradara.staff.common.presenter.BasePresenter_MembersInjector;
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent;
import com.bradara.staff.feature.services.contacts.inject.MyInterestsModule;
import com.bradara.staff.feature.services.contacts.inject.MyInterestsModule_ProvideMyInterestsResourceManagerFactory;
import com.bradara.staff.feature.services.interests.mvp.MyInterestsFragment;
import com.bradara.staff.feature.services.interests.mvp.MyInterestsFragment_MembersInjector;
import com.bradara.staff.feature.services.interests.mvp.MyInterestsPresenter;
import com.bradara.staff.feature.services.interests.mvp.MyInterestsPresenter_MembersInjector;
import com.bradara.staff.feature.services.interests.resourcemanager.MyInterestsResourceManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyInterestsComponent implements MyInterestsComponent {
  /**
   * Read on every inject call, so each injection sees whatever the parent returns at that moment.
   */
  private final EventDetailsComponent eventDetailsComponent;

  private Provider<Context> contextProvider;

  /**
   * Set up once in initialize; holds at most one resource manager per component instance.
   */
  private Provider<MyInterestsResourceManager> provideMyInterestsResourceManagerProvider;

  private DaggerMyInterestsComponent(MyInterestsModule myInterestsModuleParam,
      EventDetailsComponent eventDetailsComponentParam) {
    this.eventDetailsComponent = eventDetailsComponentParam;
    // The parent field is assigned first, but initialize reads only its parameters; the inject
    // methods are the ones that rely on the field.
    initialize(myInterestsModuleParam, eventDetailsComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final MyInterestsModule myInterestsModuleParam,
      final EventDetailsComponent eventDetailsComponentParam) {
    // Wrapping the parent in a provider defers context() until the resource manager is first
    // built, not at construction.
    this.contextProvider = new ContextProvider(eventDetailsComponentParam);
    // DoubleCheck caches the first result, so the module factory runs once and every later get()
    // returns that same manager, even under concurrent first access.
    this.provideMyInterestsResourceManagerProvider = DoubleCheck.provider(MyInterestsModule_ProvideMyInterestsResourceManagerFactory.create(myInterestsModuleParam, contextProvider));
  }

  @Override
  public void inject(MyInterestsPresenter presenter) {
    injectMyInterestsPresenter(presenter);
  }

  @Override
  public void inject(MyInterestsFragment myInterestsFragment) {
    injectMyInterestsFragment(myInterestsFragment);
  }

  private MyInterestsPresenter injectMyInterestsPresenter(MyInterestsPresenter instance) {
    // If the parent returns null, checkNotNull throws NullPointerException with this message, and
    // fields already set on the presenter stay set.
    BasePresenter_MembersInjector.injectGlobalResourceManager(instance, Preconditions.checkNotNull(eventDetailsComponent.globalResourceManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectTaggingPlan(instance, Preconditions.checkNotNull(eventDetailsComponent.standardTaggingPlan(), "Cannot return null from a non-@Nullable component method"));
    MyInterestsPresenter_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(eventDetailsComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    MyInterestsPresenter_MembersInjector.injectGetAllProjectsUseCase(instance, Preconditions.checkNotNull(eventDetailsComponent.getAllProjectsUseCase(), "Cannot return null from a non-@Nullable component method"));
    MyInterestsPresenter_MembersInjector.injectGetAssignedProjectsUseCase(instance, Preconditions.checkNotNull(eventDetailsComponent.getAssignedProjectsUseCase(), "Cannot return null from a non-@Nullable component method"));
    // Every presenter injected by this component receives the same cached resource manager.
    MyInterestsPresenter_MembersInjector.injectResourceManager(instance, provideMyInterestsResourceManagerProvider.get());
    return instance;
  }

  /**
   * The fragment only needs the preferences helper, fetched fresh from the parent on each call.
   */
  private MyInterestsFragment injectMyInterestsFragment(MyInterestsFragment instance) {
    MyInterestsFragment_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(eventDetailsComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MyInterestsModule myInterestsModule;

    private EventDetailsComponent eventDetailsComponent;

    private Builder() {
    }

    public Builder myInterestsModule(MyInterestsModule myInterestsModule) {
      // A null module is rejected right away with NullPointerException instead of falling back to
      // the default in build.
      this.myInterestsModule = Preconditions.checkNotNull(myInterestsModule);
      return this;
    }

    public Builder eventDetailsComponent(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = Preconditions.checkNotNull(eventDetailsComponent);
      return this;
    }

    /**
     * The module is optional and defaults to new MyInterestsModule(); the parent component is
     * required, and checkBuilderRequirement throws IllegalStateException if it was never set.
     */
    public MyInterestsComponent build() {
      if (myInterestsModule == null) {
        this.myInterestsModule = new MyInterestsModule();
      }
      Preconditions.checkBuilderRequirement(eventDetailsComponent, EventDetailsComponent.class);
      return new DaggerMyInterestsComponent(myInterestsModule, eventDetailsComponent);
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final EventDetailsComponent eventDetailsComponent;

    ContextProvider(EventDetailsComponent eventDetailsComponent) {
      this.eventDetailsComponent = eventDetailsComponent;
    }

    @Override
    public Context get() {
      // Called only when the resource manager is first created; a null context fails there with
      // NullPointerException.
      return Preconditions.checkNotNull(eventDetailsComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
