/*
 * Tests the activity plan timeline. Which card is highlighted and which day header is coloured
 * depend on the clock, so nextActivity derives the expected next activity from the data's times.
 * Further tests check a card's calendar intent against the card's own text, and the empty state of
 * an event without activities.
 */
package com.bradara.staff.feature.activityplan

import android.content.Intent
import android.provider.CalendarContract
import com.bradara.staff.R
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ActivityPlanTest {

    /** Spring Games' next activity: today's from the data, else tomorrow's first. */
    private fun nextActivity(): Pair<String, LocalDate> = listOf(
            "08:30" to "Team briefing", "10:00" to "Spectator welcome at gates",
            "15:00" to "Press conference support", "18:00" to "Match day operations")
            .firstOrNull { LocalTime.parse(it.first) >= LocalTime.now() }?.let { it.second to LocalDate.now() }
            ?: ("Accreditation desk shift" to LocalDate.now().plusDays(1))

    @Test
    fun timelineListsTheActivitiesByDayAndHighlightsTheNextOne() {
        val host = openPlan("Spring Games")
        val (next, day) = nextActivity()

        // A card counts as highlighted when its date text uses the theme's light primary colour.
        // Exactly one card must.
        val highlighted = host.cards().filter { it.findViewById<android.widget.TextView>(R.id.date).currentTextColor == host.plan.theme.primaryColorLight }
        assertEquals(listOf(next), highlighted.map { it.title() })
        assertTrue(host.planRows().containsAll(listOf("Stade Central | Team briefing", "Arena Nord | Press conference support")))

        val drawn = host.dayHeaders()
        // Each day header is drawn only once for the rows on screen.
        assertEquals(drawn.map { it.first }.distinct(), drawn.map { it.first })
        // Only the next activity's day, as two digits, is drawn in the primary colour. For
        // example, day 5 is drawn as "05".
        assertEquals(listOf("%02d".format(day.dayOfMonth)), drawn.filter { it.second == host.plan.theme.primaryColor }.map { it.first })
    }

    @Test
    fun calendarIconOfACardHandsItsActivityToTheCalendar() {
        val host = openPlan("Spring Games")
        // Picks a card that has a location, so the calendar intent carries one to compare.
        val card = host.cards().first { !it.text(R.id.location).endsWith("Location not available") }
        val title = card.title()
        card.findViewById<android.view.View>(R.id.calendar).performClick()
        // settle runs pending work, so the intent has been sent before it is read.
        host.settle()

        val intent = host.outside.last()
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.data)
        assertEquals(title, intent.getStringExtra(CalendarContract.Events.TITLE))
        val hours = SimpleDateFormat("HH:mm", Locale.US)
        // The card's date text is "HH:mm" or "HH:mm - HH:mm". The end is appended only when the
        // intent carries an end time.
        assertEquals(card.text(R.id.date), hours.format(intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0)) +
                (intent.extras!!.get(CalendarContract.EXTRA_EVENT_END_TIME) as Long?)?.let { " - " + hours.format(it) }.orEmpty())
        // The location text ends with " - " followed by the location passed to the calendar.
        assertTrue(card.text(R.id.location).endsWith(" - " + intent.getStringExtra(CalendarContract.Events.EVENT_LOCATION)))
        assertEquals("activity_add_calendar_click", FirebaseAnalytics.getInstance(host.application).logged.last().first)
    }

    @Test
    fun eventWithoutActivitiesShowsTheEmptyState() {
        val host = openPlan("Autumn Trophy")

        // No card means no calendar icon anywhere in the screen dump.
        assertTrue(host.screen().contains("No activity planned."))
        assertFalse(host.screen().contains("[calendar]"))
    }
}
