/*
 * Checks the Opening hours service. The header shows the chosen day, today's cards list the places
 * with their times highlighted, and a search narrows the cards. The day strip switches to another
 * day whose times are drawn in grey. Expected header texts come from label, applied to the day the
 * test computed when it started.
 */
package com.bradara.staff.feature.services.openinghours

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradara.staff.R
import com.bradara.staff.feature.services.openService
import com.bradara.staff.feature.services.texts
import com.bradara.staff.feature.services.views
import com.bradara.staff.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class OpeningHoursTest {

    /**
     * Read once when the instance is made; both the expected labels and the tapped day numbers
     * come from it.
     */
    private val today = LocalDate.now()

    /**
     * Formats the day as weekday, month name and day number in US English, turning local midnight
     * in the device's zone into a Date for SimpleDateFormat.
     */
    private fun label(day: LocalDate) =
            SimpleDateFormat("EEEE, MMMM d", Locale.US).format(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()))

    @Test
    fun todaysCardsShowOpenPlacesHighlightedAndTheSearchFindsALocation() {
        val host = AppHost().openService("Opening hours")
        assertEquals(label(today), host.texts("selected_date").single())
        assertEquals(listOf("Gate 1 - Accreditation Centre", "Main Stand - Volunteer Lounge", "Hall B - Staff Canteen"),
                host.texts("locationName"))
        // The light primary colour marks the opening times on today's cards, and all three carry
        // it.
        val light = ContextCompat.getColor(host.application, R.color.test_primary_color_light)
        assertEquals(listOf(light, light, light), host.views("date_from").map { (it as TextView).currentTextColor })

        // Each search waits out the field's delay inside AppHost.type; after that only the
        // matching card is left.
        host.type("opening_search", "Canteen")
        assertEquals(listOf("Hall B - Staff Canteen"), host.texts("locationName"))
        host.type("opening_search", "Lounge")
        assertEquals(listOf("Main Stand - Volunteer Lounge"), host.texts("locationName"))
    }

    @Test
    fun theDayStripSelectsADay() {
        val host = AppHost().openService("Opening hours")
        val next = today.plusDays(1)
        // Days on the strip are tapped by their day-of-month text, and AppHost.find takes the
        // first such text from the top window down.
        host.tap(next.dayOfMonth.toString())
        assertEquals(label(next), host.texts("selected_date").single())
        // The next day's cards show their start times, all in grey because none is highlighted.
        assertEquals(listOf("08:00", "07:00", "11:30"), host.texts("date_from"))
        val grey = ContextCompat.getColor(host.application, R.color.test_grey)
        assertEquals(listOf(grey, grey, grey), host.views("date_from").map { (it as TextView).currentTextColor })

        // Tapping today's number brings back today's cards and header.
        host.tap(today.dayOfMonth.toString())
        assertEquals(listOf("Gate 1 - Accreditation Centre", "Main Stand - Volunteer Lounge", "Hall B - Staff Canteen"),
                host.texts("locationName"))
        assertEquals(label(today), host.texts("selected_date").single())
    }
}
