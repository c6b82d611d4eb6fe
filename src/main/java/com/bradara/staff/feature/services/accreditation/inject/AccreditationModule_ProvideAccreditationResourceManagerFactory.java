/*
 * Dagger factory that builds an AccreditationResourceManager by passing a Context from its
 * provider to AccreditationModule.provideAccreditationResourceManager. get() asks the context
 * provider again on each call and delegates to the static helper. The helper rejects a null result
 * from the module with a NullPointerException carrying the message shown.
 */
package com.bradara.staff.feature.services.accreditation.inject;

import android.content.Context;

import com.bradara.staff.feature.services.accreditation.mvp.presenter.AccreditationResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccreditationModule_ProvideAccreditationResourceManagerFactory implements Factory<AccreditationResourceManager> {
    private final AccreditationModule module;

    private final Provider<Context> contextProvider;

    public AccreditationModule_ProvideAccreditationResourceManagerFactory(AccreditationModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AccreditationResourceManager get() {
        return provideAccreditationResourceManager(module, contextProvider.get());
    }

    public static AccreditationModule_ProvideAccreditationResourceManagerFactory create(
            AccreditationModule module, Provider<Context> contextProvider) {
        return new AccreditationModule_ProvideAccreditationResourceManagerFactory(module, contextProvider);
    }

    /**
     * Static so a component can call the module method with values it already holds, without a
     * factory instance. DaggerAccreditationComponent wraps this factory in DoubleCheck, so there
     * this runs only on the first get().
     */
    public static AccreditationResourceManager provideAccreditationResourceManager(
            AccreditationModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideAccreditationResourceManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
