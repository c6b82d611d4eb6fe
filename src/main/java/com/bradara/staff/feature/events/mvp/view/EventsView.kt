package com.bradara.staff.feature.events.mvp.view

import com.bradara.staff.common.lse.LseView
import com.bradara.staff.feature.events.mvp.model.EventModel
import com.bradara.staff.feature.events.mvp.model.ProfileModel
import com.bradara.staff.feature.home.mvp.view.BaseHomeView

import net.grandcentrix.thirtyinch.TiView

/**
 * "Events" view which needs to be implemented to work with "Events" presenter.
 */
interface EventsView : TiView, BaseHomeView,LseView {
    /**
     * Gets called on presenter when events are ready to show.
     */
    fun updateEvents(events: List<EventModel>)
    /**
     * Both the full and short event names go with the id so the details screen can title itself.
     */
    fun goToEventDetails(eventId: Long, eventName: String,eventShortName: String?)
    /**
     * Called when profile data is ready to show.
     */
    fun updateProfile(profile: ProfileModel)

}
