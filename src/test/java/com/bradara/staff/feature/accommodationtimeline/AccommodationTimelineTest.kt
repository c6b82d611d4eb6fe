/*
 * Checks that the accommodation tab orders hotels by check-in rather than by the order the data
 * arrives in. The test moves the first stay to the end of the data, then reads the rendered screen
 * dump and opens the other hotel's card.
 */
package com.bradara.staff.feature.accommodationtimeline

import com.bradara.staff.feature.eventdetails.StandInData
import com.bradara.staff.feature.eventdetails.openAsAlice
import com.bradara.staff.feature.eventdetails.text
import com.bradara.staff.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccommodationTimelineTest {

    @get:Rule
    val data = StandInData()

    private val host = AppHost().start()

    @Test
    fun accommodationTabListsTheHotelsByCheckInAndACardOpensItsDetails() {
        // the backend sends the later stay first
        data.list("accommodations").apply { add(remove(0)) }
        host.openAsAlice("Spring Games").tap("Accommodation")

        // Keeps only the two hotels' title lines from the screen dump, in the order they appear.
        val hotels = host.screen().lines().filter { it.contains("Hôtel du Lac\"") || it.contains("Grand Hotel Central\"") }
        // The shown order must undo the reordering made above, putting the earlier check-in first.
        assertEquals(listOf("  text [title] \"Hôtel du Lac\"", "  text [title] \"Grand Hotel Central\""), hotels.take(2))

        host.tap("Grand Hotel Central")
        // The tapped card opens that hotel's own details, not the first hotel's.
        assertEquals("Grand Hotel Central", host.text("accommodation_hotel_name"))
        assertEquals("Double", host.text("accommodation_room_type"))
    }
}
