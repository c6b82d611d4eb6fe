/*
 * Checks My venues. Venues are laid out in rows of two and a tap toggles one, with the choice
 * stored and reaching the activity plan when the screen is left. A first visit left untouched
 * stores nothing, and an event with a single venue shows a toast instead of the screen.
 */
package com.bradara.staff.feature.services.venues

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradara.staff.R
import com.bradara.staff.feature.activityplan.planRows
import com.bradara.staff.feature.services.openServices
import com.bradara.staff.feature.services.signInAndOpen
import com.bradara.staff.feature.services.texts
import com.bradara.staff.feature.services.topViews
import com.bradara.staff.host.AppHost
import com.bradara.staff.host.openEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MyVenuesTest {

    private val host = AppHost().start()

    private fun selected(venue: String): Boolean {
        // A venue counts as selected when its chip's text has the colorBase colour; the first text
        // in the top window matching the name is taken.
        val chip = host.topViews().first { it is TextView && it.text.toString() == venue } as TextView
        return chip.currentTextColor == ContextCompat.getColor(host.application, R.color.colorBase)
    }

    @Test
    fun aTapTogglesAVenueWhichIsStoredAndReachesTheActivityPlanOnLeaving() {
        host.openServices()
        assertTrue(host.planRows().contains("Arena Nord | Press conference support"))

        host.tap("My venues")
        // Rows of two, then the rest.
        assertEquals(listOf("Stade Central", "Training Ground West"), host.texts("venue_name0"))
        assertEquals(listOf("Arena Nord"), host.texts("venue_name1"))
        assertTrue(selected("Stade Central") && selected("Arena Nord") && !selected("Training Ground West"))

        // The tap turns Arena Nord off on screen at once.
        host.tap("Arena Nord")
        assertFalse(selected("Arena Nord"))

        host.back()
        // Leaving the screen hands the choice to the activity plan, which drops Arena Nord's row.
        assertFalse(host.planRows().contains("Arena Nord | Press conference support"))

        // Reopening through fab shows the stored choice.
        host.back().tap("fab").tap("My venues")
        assertFalse(selected("Arena Nord"))
        assertTrue(selected("Stade Central"))
    }

    @Test
    fun showingTheVenuesStoresNothingAndASingleVenueEventOnlyShowsTheToast() {
        // A first visit opens the venues; leaving them untouched stores no choice, so the next visit opens them again.
        host.signInAndOpen()
        // A fresh sign-in with no stored choice opens straight onto My venues.
        assertEquals(listOf("My venues"), host.texts("title"))
        host.back().back().back().openEvent("Spring Games")
        assertEquals(listOf("My venues"), host.texts("title"))

        // Summer Festival has one venue, so the tile only shows the toast and the panel's nine
        // tiles stay on screen.
        host.back().back().back().openEvent("Summer Festival").tap("fab").tap("My venues")
        assertEquals("This event has a single venue.", ShadowToast.getTextOfLatestToast())
        assertEquals(9, host.texts("name").size)
    }
}
