/*
 * Checks the accommodation sheet in a Robolectric host. After signing in and opening a hotel from
 * the event's Accommodation tab, it reads the sheet's fields by view id. It then taps each action
 * button and checks both the intent sent outside the app and the analytics event logged for that
 * tap.
 */
package com.bradara.staff.feature.accommodation

import android.content.Intent
import com.bradara.staff.feature.eventdetails.openAsAlice
import com.bradara.staff.feature.eventdetails.text
import com.bradara.staff.host.AppHost
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccommodationDetailsTest {

    private val host = AppHost().start()

    /**
     * Returns the tag of the latest logged analytics pair. Each tap is checked right after it
     * happens, so this is the tap's own event.
     */
    private fun lastTag() = FirebaseAnalytics.getInstance(host.application).logged.last().first

    @Test
    fun hotelSheetShowsTheStayAndItsButtonsCallMailAndFindTheHotel() {
        host.openAsAlice("Spring Games").tap("Accommodation").tap("Hôtel du Lac")

        assertEquals("Hôtel du Lac", host.text("accommodation_hotel_name"))
        assertEquals("Single", host.text("accommodation_room_type"))
        assertEquals("Confirmed", host.text("accommodation_status"))
        // The address is expected as three lines, joined by newlines.
        assertEquals("12 Rua do Lago\n1100-001 Lisbon\nPortugal", host.text("accommodation_address"))

        host.tap("accommodation_phone_button")
        assertEquals(Intent.ACTION_DIAL, host.outside.last().action)
        // The call button dials the hotel's number as a tel URI, without placing the call.
        assertEquals("tel:+351 21 000 1111", host.outside.last().data.toString())
        assertEquals("accommodation_call_click", lastTag())

        host.tap("accommodation_mail_button")
        assertEquals("mailto:reception@hoteldulac.test", host.outside.last().dataString)
        assertEquals("accommodation_email_click", lastTag())

        host.tap("accommodation_directions_button")
        assertEquals(Intent.ACTION_VIEW, host.outside.last().action)
        // Directions go out as a geo query with the address lines joined by '+', so the map app
        // searches the whole address.
        assertEquals("geo:0,0?q=12+Rua+do+Lago+1100-001+Lisbon+Portugal", host.outside.last().dataString)
        assertEquals("accommodation_direction_click", lastTag())
    }
}
