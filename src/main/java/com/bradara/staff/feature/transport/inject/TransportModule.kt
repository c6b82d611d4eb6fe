/*
 * Dagger bindings for the transport feature. Both providers are fragment-scoped, so each
 * TransportComponent keeps one use case and one resource manager. The server and Context must come
 * from EventDetailsComponent, because this module provides neither.
 */
package com.bradara.staff.feature.transport.inject

import android.content.Context
import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.eventdetails.data.api.EventDetailsServer
import com.bradara.staff.feature.transport.domain.GetTransportInfoListUseCase
import com.bradara.staff.feature.transport.mvp.presenters.AndroidTransportResourceManager
import com.bradara.staff.feature.transport.mvp.presenters.TransportResourceManager
import dagger.Module
import dagger.Provides

@Module
class TransportModule {
    @FragmentScope
    @Provides
    fun provideGetTransportInfoListUseCase(server: EventDetailsServer) = GetTransportInfoListUseCase(server)

    @FragmentScope
    @Provides
    fun provideTransportResourceManager(context: Context): TransportResourceManager = AndroidTransportResourceManager(context)
}
