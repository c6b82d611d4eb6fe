/*
 * Robolectric tests of the Transport tab: each test opens "Spring Games" as Alice through the
 * started app host, taps Transport and reads the rendered screen as text lines, keeping those
 * tagged with departure time or place ids. The second test edits the service summary data before
 * opening, and the third shifts the default time zone.
 */
package com.bradara.staff.feature.transport

import android.widget.TextView
import com.bradara.staff.feature.eventdetails.StandInData
import com.bradara.staff.feature.eventdetails.openAsAlice
import com.bradara.staff.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class TransportTest {

    @get:Rule
    val data = StandInData()

    private val host = AppHost().start()

    @Test
    fun transportTabListsTravelsAndTransfersInTimeOrderWithTheNextOneHighlighted() {
        host.openAsAlice("Spring Games").tap("Transport")

        // Keeping only departure time and place lines shows how travels and transfers interleave
        // in one list.
        val rows = host.screen().lines().filter { it.contains("_from_time]") || it.contains("_from_place]") }
        assertEquals(listOf(
                "  text [travel_from_time] \"07:40\"", "  text [travel_from_place] \"Paris CDG\"",
                "  text [transfer_from_time] \"09:45\"", "  text [transfer_from_place] \"Lisbon Airport\"",
                "  text [travel_from_time] \"18:20\"", "  text [travel_from_place] \"Lisbon LIS\""), rows)
        // the return flight is the first one ahead: its times are painted apart from the past ones
        assertNotEquals((host.find("07:40") as TextView).currentTextColor, (host.find("18:20") as TextView).currentTextColor)
    }

    @Test
    fun aTransferAtTheSameTimeAsATravelShowsBoth() {
        val summary = data.of("serviceSummaries", 102)
        // Gives the first transfer the same time as the first travel, before the tab is opened.
        summary.getAsJsonArray("transfers")[0].asJsonObject.add("transferStr", summary.getAsJsonArray("travels")[0].asJsonObject.get("departureStr"))
        host.openAsAlice("Spring Games").tap("Transport")

        // Takes the text between the quotes, so `text [travel_from_place] "Paris CDG"` becomes
        // Paris CDG.
        val places = host.screen().lines().filter { it.contains("_from_place]") }.map { it.substringAfter('"').dropLast(1) }
        assertEquals(listOf("Paris CDG", "Lisbon Airport", "Lisbon LIS"), places)
    }

    @Test
    fun theBackendsUtcTimesShowInTheDevicesZone() {
        val deviceZone = TimeZone.getDefault()
        // Each expected time is two hours past the first test's, so 07:40 becomes 09:40.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"))
        try {
            host.openAsAlice("Spring Games").tap("Transport")
            val times = host.screen().lines().filter { it.contains("_from_time]") }.map { it.substringAfter('"').dropLast(1) }
            assertEquals(listOf("09:40", "11:45", "20:20"), times)
        } finally {
            // Restores the saved zone so later tests are not shifted.
            TimeZone.setDefault(deviceZone)
        }
    }
}
