/*
 * Checks WiFi. Networks of the selected venues are sorted by venue, and a network opens onto its
 * SSID. The copy button places that network's password on the system clipboard. An event with no
 * venues shows the empty text.
 */
package com.bradara.staff.feature.services.wifi

import android.content.ClipboardManager
import android.content.Context
import com.bradara.staff.feature.services.openService
import com.bradara.staff.feature.services.openServices
import com.bradara.staff.feature.services.texts
import com.bradara.staff.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WiFiTest {

    @Test
    fun theCopyButtonPutsThatRowsPasswordOnTheClipboard() {
        val host = AppHost().openService("WiFi")
        // Sorted by venue: Arena Nord's Media Centre, then Stade Central's Volunteer Lounge.
        assertEquals(listOf("Media Centre", "Volunteer Lounge"), host.texts("header_title"))

        host.tap("Volunteer Lounge")
        // Tapping the network's header opens it and shows its SSID.
        assertEquals(listOf("STAFF-LOUNGE"), host.texts("ssid"))
        host.tap("copy")

        val clipboard = host.application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard's first item holds the password of the opened network, not of the first
        // one in the list.
        assertEquals("welcome2you", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun anEventWithoutVenuesShowsTheEmptyTextInsteadOfLoadingOn() {
        // The test starts the host, opens the services panel for Winter Cup and then taps WiFi.
        val host = AppHost().start().openServices(event = "Winter Cup").tap("WiFi")
        assertEquals(listOf("No WiFi network for the selected venues."), host.texts("error_view"))
    }
}
