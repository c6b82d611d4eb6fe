/*
 * Base for fragments inside the event-details activity. onCreate takes the activity's shared
 * component, hands it to subclasses through createComponent before the superclass setup, and keeps
 * it so eventId and theme read from it. Global and auth errors are forwarded to a parent fragment
 * or the activity, whichever implements the same view contract.
 */
package com.bradara.staff.feature.eventdetails.mvp.view

import android.os.Bundle

import com.bradara.staff.common.activity.BaseFragment
import com.bradara.staff.common.model.Theme
import com.bradara.staff.common.model.defaultTheme
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent

import net.grandcentrix.thirtyinch.TiPresenter

abstract class BaseEventDetailsFragment<P : TiPresenter<V>, V: BaseEventDetailsView> : BaseFragment<P, V>(), BaseEventDetailsView {

    /**
     * With no component held, for example before onCreate, this reads 0 and theme falls back to
     * defaultTheme.
     */
    val eventId: Long
        get() = eventDetailsComponent?.eventId() ?: 0L

    val theme: Theme
        get() = eventDetailsComponent?.theme() ?: defaultTheme

    private var eventDetailsComponent: EventDetailsComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast is unchecked, so the host must be an EventDetailsActivity. createComponent runs
        // before super.onCreate, so anything a subclass sets up from the component already exists
        // when the base setup starts.
        eventDetailsComponent = (activity as EventDetailsActivity).eventDetailsComponent
        createComponent(eventDetailsComponent!!)
        super.onCreate(savedInstanceState)
    }

    override fun showGlobalError(message: String) {
        getEventDetailsView()?.showGlobalError(message)
    }

    override fun showAuthError(message: String) {
        getEventDetailsView()?.showAuthError(message)
    }

    // Errors are forwarded to the parent fragment, or else to the hosting activity
    private fun getEventDetailsView(): BaseEventDetailsView? {
        return if (parentFragment is BaseEventDetailsView) {
            parentFragment as BaseEventDetailsView
        } else if (activity is BaseEventDetailsView) {
            activity as BaseEventDetailsView
        } else null
    }

    protected open fun createComponent(eventDetailsComponent: EventDetailsComponent) { }
}
