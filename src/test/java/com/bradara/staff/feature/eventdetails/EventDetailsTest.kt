/*
 * Checks the event screen from opening to leaving. It covers the title and which tabs appear,
 * driven by the service summary in the test data, and the page it opens on given the trips' times.
 * It also covers the connection message when the backend is down, the venue sheet that opens by
 * itself on a first visit, and the way back through sign-in after the session expires. Tests
 * change the data before opening an event, so the screen loads the changed data.
 */
package com.bradara.staff.feature.eventdetails

import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.bradara.staff.feature.eventdetails.mvp.view.EventDetailsActivity
import com.bradara.staff.feature.home.mvp.HomeActivity
import com.bradara.staff.feature.login.mvp.LoginActivity
import com.bradara.staff.host.AppHost
import com.bradara.staff.host.openEvent
import com.bradara.staff.host.signIn
import com.bradara.staff.standins.StandIns
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventDetailsTest {

    @get:Rule
    val data = StandInData()

    private val host = AppHost().start()

    /**
     * Returns the tab labels found on screen, in a fixed order, so the result shows which tabs
     * exist.
     */
    private fun tabs() = listOf("Transport", "Accommodation", "Activity plan").filter { host.find(it) != null }

    @Test
    fun openingAnEventShowsItsTitleTabsAndContentAndTheToolbarBackClosesIt() {
        host.openAsAlice("Spring Games")

        assertEquals("Spring Games", host.text("event_details_title"))
        assertEquals(listOf("Transport", "Accommodation", "Activity plan"), tabs())
        // the first trip is behind and none is under way: the activity plan is shown
        assertEquals(2, host.shownPage)
        assertTrue(host.find("Activity plan")!!.isSelected)
        // the plan shows its cards (which ones depends on the time of day)
        assertNotNull(host.find("calendar"))

        // The toolbar's navigation button is its only ImageButton child. Clicking it must return
        // to the home screen.
        val toolbar = host.find("event_details_toolbar") as Toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        host.settle()
        assertTrue(host.activity is HomeActivity)
    }

    @Test
    fun tabsFollowTheServiceSummaryAndTransportOpensForATripAheadOrUnderWay() {
        // neither travels, transfers nor hotels: the activity plan alone
        host.openAsAlice("Summer Festival")
        // With nothing to show in the other tabs, only Activity plan remains.
        assertEquals(listOf("Activity plan"), tabs())
        host.back()

        // the first trip still ahead
        data.of("serviceSummaries", 102).apply {
            // Empty transfers and dropping the first travel leave the next trip ahead, which opens
            // Transport on page 0.
            add("transfers", JsonArray())
            getAsJsonArray("travels").remove(0)
        }
        host.openEvent("Spring Games").closeSheets()
        assertEquals(listOf("Transport", "Accommodation", "Activity plan"), tabs())
        assertEquals(0, host.shownPage)
        host.back()

        // a travel under way, the first trip behind; no hotels
        data.of("serviceSummaries", 102).getAsJsonArray("travels")[0].asJsonObject.apply {
            // A departure before now and an arrival after now put this travel under way.
            addProperty("departureStr", backendTime(-60))
            addProperty("arrivalStr", backendTime(60))
        }
        // A copy with id TR-0 and both times earlier is added as the trip already behind.
        data.of("serviceSummaries", 102).getAsJsonArray("travels").add(
                data.of("serviceSummaries", 102).getAsJsonArray("travels")[0].deepCopy().asJsonObject.apply {
                    addProperty("id", "TR-0"); addProperty("departureStr", backendTime(-600)); addProperty("arrivalStr", backendTime(-500))
                })
        // Hotels are removed from both the accommodation list and the summary, so the
        // Accommodation tab goes away.
        data.list("accommodations").removeAll { true }
        data.of("serviceSummaries", 102).add("accomodations", JsonArray())
        host.openEvent("Spring Games").closeSheets()
        assertEquals(listOf("Transport", "Activity plan"), tabs())
        assertEquals(0, host.shownPage)
    }

    @Test
    fun noConnectionShowsTheConnectionMessage() {
        host.signIn("alice@staff.test")
        // Stopping the backend after sign-in makes the event's own loading fail.
        StandIns.backend.stop()
        host.openEvent("Spring Games")

        assertNotNull(host.find("connection_message"))
    }

    @Test
    fun servicesButtonOpensTheServicesAndAFirstVisitWithSeveralVenuesOpensTheVenues() {
        // one venue: nothing opens by itself, the button opens the services
        host.openAsAlice("Summer Festival")
        // A single window root means no sheet opened by itself.
        assertEquals(1, host.windowRoots().size)
        host.tap("fab")
        assertNotNull(host.find("Services"))
        // The services sheet is open, but no My venues title shows, because a single venue does
        // not open the venue sheet.
        assertNull(host.find("My venues")?.takeIf { it.id == com.bradara.staff.R.id.title })
        host.closeSheets().back()

        // three venues and none stored: the venues open at once
        host.openEvent("Spring Games")
        // With three venues and none chosen yet, the venue sheet opens on its own.
        assertEquals("My venues", host.text("title"))
    }

    @Test
    fun anExpiredSessionLeadsThroughTheSnackbarToSignInAndBack() {
        // a venue change reloads the activity plan with the revoked session
        host.signIn("alice@staff.test").openEvent("Spring Games")
        // Tokens issued so far stop working, so the next request that needs them fails as an
        // expired session.
        StandIns.signIn.revokeIssuedTokens()
        // Changing a venue reloads the plan, which hits the revoked session.
        host.tap("Arena Nord").closeSheets()
        assertEquals("Your session has expired. Please log in again.", host.text("snackbar_text"))

        host.tap("snackbar_action")
        assertTrue(host.activity is LoginActivity)
        host.signIn("alice@staff.test")
        // the same user: back on the event
        assertTrue(host.screen(), host.activity is EventDetailsActivity)
        // Back on the event, the snackbar is gone.
        assertNull(host.find("snackbar_action"))

        // a different user: the home screen again
        StandIns.signIn.revokeIssuedTokens()
        host.tap("fab").tap("My venues").tap("Stade Central").closeSheets()
        // A different user must accept the terms first, and then lands on home rather than on the
        // event.
        host.tap("snackbar_action").signIn("bob@staff.test")
                .tap("tac_terms_checkbox").tap("tac_data_sharing_checkbox").tap("tac_accept_button")
        assertTrue(host.activity is HomeActivity)
        // The home screen lists the second user's own events.
        assertNotNull(host.find("City Marathon"))
    }
}
