/*
 * Resolves the events screen's status labels and empty-list text from Android string resources;
 * EventsModelMapper asks for its status labels through this interface. Every call reads the
 * resource again from the context.
 */
package com.bradara.staff.feature.events.mvp.presenter

import android.content.Context
import com.bradara.staff.R

class AndroidEventsResourceManager(private val context: Context) : EventsResourceManager {

    override fun getEventStatusNotStarted(): String = context.getString(R.string.events_status_notStarted_text)

    override fun getEventStatusStarted(): String = context.getString(R.string.events_status_started_text)

    override fun getEventStatusFinished(): String = context.getString(R.string.events_status_finished_text)

    override fun getEventsEmptyText(): String = context.getString(R.string.events_empty_text)
}
