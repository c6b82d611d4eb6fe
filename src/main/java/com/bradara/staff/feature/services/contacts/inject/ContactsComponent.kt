/*
 * Dagger component at fragment scope that injects the contact list and contact details presenters.
 * It builds ContactsModule's bindings on top of those exposed by EventDetailsComponent.
 */
package com.bradara.staff.feature.services.contacts.inject

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.services.contactdetails.mvp.presenter.ContactDetailsPresenter
import com.bradara.staff.feature.services.contacts.mvp.presenter.ContactListPresenter

import dagger.Component

@FragmentScope
@Component(dependencies = [EventDetailsComponent::class], modules = [ContactsModule::class])
interface ContactsComponent {

    fun inject(presenter: ContactListPresenter)

    fun inject(presenter: ContactDetailsPresenter)
}
