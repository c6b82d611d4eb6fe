/*
 * Covers the activity sheet opened from a plan card. It checks the location, leader, address and
 * schedule text, and the directions and calendar intents the sheet sends. It also checks the done
 * toggle of an accreditation pickup with what it stores, and the error shown when the location
 * lookup fails. Expected times come from today in the system zone, so the checks hold on any day.
 */
package com.bradara.staff.feature.activitydetails

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import com.bradara.staff.feature.activityplan.openPlan
import com.bradara.staff.feature.activityplan.planRows
import com.bradara.staff.feature.activityplan.showCard
import com.bradara.staff.feature.services.texts
import com.bradara.staff.standins.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ActivityDetailsTest {

    /**
     * Returns epoch millis for today at the given HH:mm in the default zone. For example, "15:00"
     * gives today's 15:00 local time.
     */
    private fun todayAt(time: String) = LocalDate.now().atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun cardTapShowsTheDetailsWithTheLocationsAddressAndHandsOnDirectionsAndCalendar() {
        // The card is scrolled into view first, since only laid-out cards can be tapped.
        val host = openPlan("Spring Games").showCard("Press conference support").tap("Press conference support")

        // Only text after "On top:" is searched, so the plan beneath the sheet cannot satisfy
        // these checks.
        val screen = host.screen().substringAfter("On top:")
        assertTrue(screen, screen.contains("[venue_name] \"Arena Nord\""))
        assertTrue(screen, screen.contains("[leader_value] \"Sofia Almeida\""))
        assertTrue(screen, screen.contains("[activity_address] \"Hall A - Rua Norte 88, 1600-088 Lisbon\""))
        // The day is formatted as the sheet shows it: weekday, two-digit day and month name, in US
        // English.
        val day = SimpleDateFormat("EEEE dd MMMM", Locale.US).format(todayAt("15:00"))
        assertTrue(screen, screen.contains("[activity_schedule] \"$day from 15:00 until 16:00\""))
        // An ordinary activity offers no done button. That button appears on pickups such as the
        // accreditation below.
        assertFalse(screen, screen.contains("activity_remove_event_button"))

        host.tap("activity_directions_button")
        assertEquals(Intent.ACTION_VIEW, host.outside.last().action)
        // Only the address part after " - " goes into the geo query, with commas dropped and
        // spaces turned into '+'.
        assertEquals("geo:0,0?q=Rua+Norte+88+1600-088+Lisbon", host.outside.last().dataString)

        host.tap("activity_calendar_button")
        val calendar = host.outside.last()
        assertEquals(Intent.ACTION_INSERT, calendar.action)
        assertEquals("Press conference support", calendar.getStringExtra(CalendarContract.Events.TITLE))
        // The calendar gets start and end as epoch millis matching the schedule text.
        assertEquals(todayAt("15:00"), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(todayAt("16:00"), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
        assertEquals("Media Centre", calendar.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
    }

    @Test
    fun doneOnTheAccreditationPickupStoresItAndTheReopenedSheetOffersUndone() {
        val host = openPlan("Spring Games")
        // Both pickup rows must be in the plan before one is marked done.
        assertTrue(host.planRows().containsAll(listOf("Stade Central | Accreditation", "Stade Central | Uniform pickup")))

        host.showCard("Accreditation").tap("Accreditation")
        assertTrue(host.screen(), host.screen().contains("[activity_address] \"Gate 2 - Avenida do Estádio 1, Gate 2, 1500-001 Lisbon\""))
        // Marking done hides the button in the open sheet at once.
        host.tap("activity_remove_event_button")
        assertFalse(host.screen(), host.screen().contains("activity_remove_event_button"))
        // The done state is kept in shared preferences. The check only needs the stored text to
        // contain the quoted "102".
        val stored = host.application.getSharedPreferences("EVENT_DETAILS_FILE", Context.MODE_PRIVATE).getString("ACCRED_PREFS", null)
        assertTrue(stored, stored!!.contains("\"102\""))

        host.tap("Accreditation")
        // Reopening the card reads the stored state back, so the button returns labelled Undone.
        assertTrue(host.screen(), host.screen().contains("[activity_remove_event_button] \"Undone\""))
    }

    @Test
    fun aFailedLocationLookupShowsTheErrorAndLeavesNoErrorUndelivered() {
        // On a device an error that reaches no subscriber kills the app through the main thread's handler.
        val undelivered = ArrayList<Throwable>()
        // Errors that no subscriber handles reach this thread's uncaught handler. Collecting them
        // turns such a crash into a list the test can require to be empty.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> undelivered.add(e) }
        // The card is scrolled into view while the backend still runs, so only the lookup made by
        // the tap fails.
        val host = openPlan("Spring Games").showCard("Press conference support")
        // Stopping the backend makes the location lookup behind the tap fail.
        StandIns.backend.stop()
        try {
            host.tap("Press conference support")
            assertEquals(listOf("Something went wrong. Please try again."), host.texts("activity_error"))
            assertEquals(emptyList<Throwable>(), undelivered)
        } finally {
            // Restarting the backend and clearing the handler in finally keeps a failed assertion
            // from breaking later tests.
            StandIns.backend.start(StandIns.data)
            Thread.currentThread().uncaughtExceptionHandler = null
        }
    }
}
