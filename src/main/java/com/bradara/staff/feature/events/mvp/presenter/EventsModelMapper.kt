/*
 * Maps each event of a list response to an EventModel with a status label and a formatted date,
 * keyed to the event id. Used as an RxJava Function, so apply runs once per emitted response; the
 * resource manager is injected from the events component in init, before any apply call can run.
 */
package com.bradara.staff.feature.events.mvp.presenter

import com.bradara.staff.component.response.model.ListResponse
import com.bradara.staff.feature.events.data.model.EventItem
import com.bradara.staff.feature.events.inject.EventsComponent
import com.bradara.staff.feature.events.mvp.model.EventModel
import io.reactivex.functions.Function
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Turns the events response into view models keyed to their event ids, keeping the response's
 * order. Each event starts with the theme and images of its theme item; ThemesEventsMapper later
 * replaces them with the branding themes.
 */
class EventsModelMapper(component: EventsComponent) :
        Function<ListResponse<EventItem>, LinkedHashMap<EventModel, Long>> {

    @Inject
    lateinit var resourceManager: EventsResourceManager

    /**
     * Shared by every apply call, and SimpleDateFormat holds mutable state, so one mapper must not
     * format on two threads at once. Locale.US keeps month abbreviations in English whatever the
     * device locale.
     */
    private val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)

    init {
        component.inject(this)
    }

    override fun apply(response: ListResponse<EventItem>): LinkedHashMap<EventModel, Long> {
        // The status is judged against one instant, so every event of a response is compared with
        // the same time.
        val now = System.currentTimeMillis()
        // A model already present as a key has its id overwritten rather than gaining a second
        // entry.
        val events = linkedMapOf<EventModel, Long>()
        response.result.forEach { item ->
            events[EventModel(
                    name = item.name,
                    shortName = item.shortName,
                    status = getStatus(item, now),
                    date = getDate(item),
                    placeHolderUrl = item.themeItem.placeHolderUrl,
                    logoUrl = item.themeItem.logoUrl,
                    placeHolderResFallbackId = item.themeItem.placeHolderFallbackResId,
                    logoResFallbackId = item.themeItem.logoFallbackResId,
                    theme = item.themeItem.theme
            )] = item.id
        }
        return events
    }

    /**
     * An event with no end date is never finished once started.
     */
    private fun getStatus(item: EventItem, now: Long): String {
        val endDate = item.endDate
        return when {
            // Bounds count as started: with startDate 1000 and endDate 2000, now 999 is not
            // started, 1000 through 2000 is started and 2001 is finished.
            now < item.startDate -> resourceManager.getEventStatusNotStarted()
            endDate != null && now > endDate -> resourceManager.getEventStatusFinished()
            else -> resourceManager.getEventStatusStarted()
        }
    }

    /**
     * "12 Jun 2020", or "12 Jun 2020 - 14 Jun 2020" when the event ends on another day.
     */
    private fun getDate(item: EventItem): String {
        val start = dateFormat.format(item.startDate)
        val end = item.endDate?.let { dateFormat.format(it) }
        // Equal strings, not equal instants, collapse the range, so an end later on the same
        // calendar day shows a single date.
        return if (end == null || end == start) start else "$start - $end"
    }
}
