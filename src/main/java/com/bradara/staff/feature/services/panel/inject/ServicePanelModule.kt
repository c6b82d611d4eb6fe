/*
 * Dagger module that provides the service panel's resource manager, built from an Android Context
 * that the enclosing component must supply.
 */
package com.bradara.staff.feature.services.panel.inject

import android.content.Context
import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.services.panel.presenter.AndroidServicePanelResourceManager
import com.bradara.staff.feature.services.panel.presenter.ServicePanelResourceManager
import dagger.Module
import dagger.Provides

@Module
class ServicePanelModule {
    /**
     * Fragment scope makes each component instance reuse a single manager.
     */
    @FragmentScope
    @Provides
    fun provideServicesListResourceManager(context: Context): ServicePanelResourceManager {
        return AndroidServicePanelResourceManager(context)
    }
}
