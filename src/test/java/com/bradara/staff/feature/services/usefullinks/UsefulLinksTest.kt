/*
 * Checks Useful links. The service summary comes first, then links by their sort order. A web link
 * opens in a custom tab and a PDF link is offered through an app chooser, while a venue switch
 * drops that venue's links. Intents that leave the app are read from host.outside.
 */
package com.bradara.staff.feature.services.usefullinks

import android.content.Intent
import com.bradara.staff.feature.services.openService
import com.bradara.staff.feature.services.texts
import com.bradara.staff.feature.services.toggleVenue
import com.bradara.staff.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UsefulLinksTest {

    @Test
    fun summaryFirstThenLinksBySortOrderOpenInACustomTabOrAChooserForAPdf() {
        val host = AppHost().openService("Useful links")
        // The first view named title is dropped, so the compared list starts at the summary row.
        assertEquals(listOf("Service summary", "Staff handbook (PDF)", "Weather forecast", "Public transport",
                "Stade Central site map", "Stade Central parking"), host.texts("title").drop(1))

        host.tap("Weather forecast")
        val tab = host.outside.last()
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://example.org/weather", tab.dataString)
        // The custom tabs session extra marks the intent as a custom tab rather than a plain
        // browser view.
        assertEquals(true, tab.hasExtra("android.support.customtabs.extra.SESSION"))

        host.tap("Staff handbook (PDF)")
        val chooser = host.outside.last()
        // The PDF is wrapped in a chooser, whose inner intent carries the document's address on
        // the backend and the PDF type.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val pdf = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("http://127.0.0.1:18080/docs/staff-handbook.pdf", pdf.dataString)
        assertEquals("application/pdf", pdf.type)

        host.toggleVenue("Stade Central")
        // Turning Stade Central off drops its two site links and keeps the other four.
        assertEquals(listOf("Service summary", "Staff handbook (PDF)", "Weather forecast", "Public transport"),
                host.texts("title").drop(1))
    }
}
