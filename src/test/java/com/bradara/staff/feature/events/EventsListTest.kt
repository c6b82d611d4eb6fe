/*
 * Robolectric tests of the home events list, each driving a fresh AppHost through sign-in and then
 * pulling to refresh, tapping cards, or changing the StandIns backend and data. Tests that alter
 * shared data or stop the backend undo it in a finally block, so later tests start from the same
 * state. Expected dates are rebuilt from today's date, so they hold on any day the tests run.
 */
package com.bradara.staff.feature.events

import android.graphics.Color
import android.widget.TextView
import com.bradara.staff.feature.eventdetails.mvp.view.EventDetailsActivity
import com.bradara.staff.feature.home.mvp.HomeActivity
import com.bradara.staff.feature.login.mvp.LoginActivity
import com.bradara.staff.host.AppHost
import com.bradara.staff.host.signIn
import com.bradara.staff.standins.StandIns
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class EventsListTest {

    /**
     * JUnit builds a new instance for each test, so each test starts its own host at the launcher
     * screen.
     */
    private val host = AppHost().start()

    /**
     * Today plus offset days at local midnight, in the card's date format; day(-1) is yesterday.
     */
    private fun day(offset: Long): String = SimpleDateFormat("dd MMM yyyy", Locale.US).format(
            Date.from(LocalDate.now().plusDays(offset).atStartOfDay(ZoneId.systemDefault()).toInstant()))

    private fun text(id: String) = (host.find(id) as TextView).text.toString()

    @Test
    fun homeListsTheUsersEventsNewestFirstWithStatusDateAndBrandingColours() {
        host.signIn("alice@staff.test")

        assertTrue(host.activity is HomeActivity)
        assertEquals("Alice Martin", text("name"))
        val generic = Color.parseColor("#00b9f2")
        // Expected order runs by start date, latest first: day 30, day 1, day -1, day -20.
        assertEquals(listOf(
                Card("Autumn Trophy", "Not started", "${day(30)} - ${day(34)}", generic, false),
                // Its branding theme lacks the second colour: the generic theme.
                Card("Summer Festival", "Not started", "${day(1)} - ${day(6)}", generic, false),
                Card("Spring Games", "Started", "${day(-1)} - ${day(5)}", Color.parseColor("#FBBF24"), false),
                Card("Winter Cup", "Finished", "${day(-20)} - ${day(-12)}", Color.parseColor("#93C5FD"), false)
        ), host.cards())
    }

    @Test
    fun pullToRefreshShowsTheEventsTheBackendHasNow() {
        host.signIn("alice@staff.test")
        // Adds the user to event 105's _users list so the next fetch returns that event. The
        // finally removes the entry even when the pull throws, and the assertions read cards that
        // are already loaded.
        val users = StandIns.data.getAsJsonArray("events").map { it.asJsonObject }
                .first { it["id"].asLong == 105L }.getAsJsonArray("_users")
        users.add("alice@staff.test")
        try {
            host.pull("swiperefresh")
        } finally {
            users.remove(JsonPrimitive("alice@staff.test"))
        }

        assertEquals(listOf("Autumn Trophy", "Summer Festival", "Spring Games", "City Marathon", "Winter Cup"),
                host.cards().map { it.title })
        assertEquals("Started", host.cards().first { it.title == "City Marathon" }.status)
    }

    @Test
    fun aFailedRefreshSaysSoUnderTheList() {
        host.signIn("alice@staff.test")
        // With the backend stopped the refresh fails; restarting it with StandIns.data in the
        // finally keeps later tests working.
        StandIns.backend.stop()
        try {
            host.pull("swiperefresh")
            assertEquals("Something went wrong. Please try again.", text("error"))
        } finally {
            StandIns.backend.start(StandIns.data)
        }
    }

    @Test
    fun tappingACollapsedCardExpandsItAndTappingItAgainOpensTheEvent() {
        // The first tap only expands the card: the activity stays, and only this card shows its
        // poster.
        host.signIn("alice@staff.test").tap("Spring Games")

        assertTrue(host.activity is HomeActivity)
        assertTrue(host.cards().first { it.title == "Spring Games" }.posterShown)
        assertFalse(host.cards().first { it.title == "Winter Cup" }.posterShown)

        host.tap("Spring Games")

        assertTrue(host.activity is EventDetailsActivity)
        assertEquals("Spring Games", text("event_details_title"))
    }

    @Test
    fun aUserWithoutEventsSeesTheEmptyText() {
        // This user must accept the terms first; the data-sharing box is left unticked.
        host.signIn("carol@staff.test").tap("tac_terms_checkbox").tap("tac_accept_button")

        assertTrue(host.activity is HomeActivity)
        assertEquals("Carol Petit", text("name"))
        assertEquals("You have no events.", text("error"))
        assertEquals(emptyList<Card>(), host.cards())
    }

    @Test
    fun aRefusedTokenShowsTheSessionSnackbarWhoseActionGoesBackToLogin() {
        host.signIn("alice@staff.test")
        // Revoking the issued tokens makes the refresh's backend call be refused, which raises the
        // session snackbar.
        StandIns.signIn.revokeIssuedTokens()

        host.pull("swiperefresh")

        assertNotNull(host.find("Your session has expired. Please log in again."))
        host.tap("snackbar_action")
        assertTrue(host.activity is LoginActivity)
        host.tap("button")
        assertNotNull(host.browserUrl)
    }
}
