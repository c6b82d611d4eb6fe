/*
 * Opens the Opening hours service from the start and picks one location card. Checks its venue,
 * address and today's hours, then that the directions button hands a geo intent outside the app.
 */
package com.bradara.staff.feature.openinghoursdetails

import com.bradara.staff.feature.services.openService
import com.bradara.staff.feature.services.texts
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
class OpeningHoursDetailsTest {

    @Test
    fun aCardOpensThatPlacesAddressAndHoursAndDirections() {
        val host = AppHost().openService("Opening hours")
        host.tap("Gate 1 - Accreditation Centre")

        val today = LocalDate.now()
        // Today's weekday, day and month in the schedule's format, computed at run time so the
        // test holds on any day.
        val day = SimpleDateFormat("EEEE dd MMMM", Locale.US).format(Date.from(today.atStartOfDay(ZoneId.systemDefault()).toInstant()))
        assertEquals(listOf("Stade Central"), host.texts("opening_hours_details_venue_name"))
        assertEquals(listOf("Gate 1 - Accreditation Centre"), host.texts("opening_hours_details_location_name"))
        assertEquals(listOf("Avenida do Estádio 1, Gate 1, 1500-001 Lisbon"), host.texts("opening_hours_details_address"))
        assertEquals(listOf("$day from 08:00 until 18:00"), host.texts("opening_hours_details_schedule"))

        host.tap("opening_hours_details_directions_button")
        // The address becomes the geo query with commas dropped and spaces turned into '+': 'Gate
        // 1, 1500-001' turns into 'Gate+1+1500-001'.
        assertEquals("geo:0,0?q=Avenida+do+Estádio+1+Gate+1+1500-001+Lisbon", host.outside.last().dataString)
    }
}
