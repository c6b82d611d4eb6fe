/*
 * Supplies, once per fragment scope, a ContactsServer built from the named base URL, the HTTP
 * client and the event id. It also supplies a GetContactListUseCase wrapping that same server.
 */
package com.bradara.staff.feature.services.contacts.inject

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.services.contacts.data.api.ContactsServer
import com.bradara.staff.feature.services.contacts.domain.usecase.GetContactListUseCase

import dagger.Module
import dagger.Provides

import javax.inject.Named

import okhttp3.OkHttpClient

@Module
class ContactsModule {

    @Provides
    @FragmentScope
    fun provideContactsServer(
        @Named("uefaActivityPlanPreferredBaseUrl")
                baseUrl: String,
        client: OkHttpClient,
        @Named("eventId")
                eventId: Long
    ): ContactsServer {
        return ContactsServer(baseUrl, client, eventId)
    }

    @Provides
    @FragmentScope
    fun provideGetContactListUseCase(server: ContactsServer): GetContactListUseCase {
        return GetContactListUseCase(server)
    }

}
