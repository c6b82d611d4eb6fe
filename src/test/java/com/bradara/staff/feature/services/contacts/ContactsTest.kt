/*
 * Drives the Contacts service through AppHost by opening it from the services panel. The tests
 * then check the venue summary, the order of names, the dial intent from a phone icon, the search
 * field's letter threshold, a venue change and paging with a backend that fails partway through
 * the list. Names are read from the views with the id name contact_name, so each check sees what
 * the screen shows, in screen order.
 */
package com.bradara.staff.feature.services.contacts

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.R
import com.bradara.staff.feature.services.openServices
import com.bradara.staff.feature.services.rowOf
import com.bradara.staff.feature.services.tapIn
import com.bradara.staff.feature.services.texts
import com.bradara.staff.feature.services.topViews
import com.bradara.staff.host.AppHost
import com.bradara.staff.standins.StandIns
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactsTest {

    /**
     * JUnit builds a new instance for each test, so each test runs on its own freshly started
     * host.
     */
    private val host = AppHost().start()

    private fun names() = host.texts("contact_name")

    @Test
    fun contactsOfTheSelectedVenuesByLastNameAndThePhoneIconOpensTheDialer() {
        host.openServices().tap("Contacts")

        // Alice's venues (Stade Central, Arena Nord) and contacts of no venue, by last name.
        assertEquals("2 venues selected", host.texts("selectedVenues").single())
        // Rows are sorted by last name, and by first name among equal last names, as the two
        // leading rows with the same last name show.
        assertEquals(listOf("Anna Almeida", "Sofia Almeida", "Tomás Bento", "Nadia Cardoso"), names().take(4))
        // The first row's phone icon is disabled, and AppHost.tap would refuse it, so only its
        // state is read.
        assertFalse(host.rowOf("Anna Almeida").findViewById<android.view.View>(R.id.contacts_phone_view).isEnabled)

        host.tapIn("Sofia Almeida", R.id.contacts_phone_view)
        // The dial intent ends up in host.outside because the tel app that takes it lies outside
        // the app's package, so it is recorded rather than launched.
        assertEquals(Intent.ACTION_DIAL, host.outside.last().action)
        assertEquals("tel:+351 910 000 004", host.outside.last().dataString)
    }

    @Test
    fun searchRunsOnMoreThanTwoLettersOrAnEmptyField() {
        host.openServices().tap("Contacts")

        host.type("contact_search", "Fe")
        // Two letters start no search: the list is unchanged and still opens with the same first
        // row.
        assertEquals("Anna Almeida", names().first())

        host.type("contact_search", "Fer")
        // A third letter starts the search, leaving the one matching contact.
        assertEquals(listOf("José Ferreira"), names())

        // An empty field starts a search too, and it brings back contacts that the three-letter
        // search had hidden.
        host.type("contact_search", "")
        assertTrue(names().containsAll(listOf("Nadia Cardoso", "José Ferreira", "Marc Lefèvre")))
    }

    @Test
    fun changingVenuesReloadsTheList() {
        host.openServices().tap("Contacts").tap("selectedVenues").tap("Arena Nord")

        assertEquals("1 venue selected", host.texts("selectedVenues").single())
        assertEquals(listOf("Nadia Cardoso", "José Ferreira", "Marc Lefèvre", "Élodie Moreau"), names().take(4))
    }

    @Test
    fun aFailedNextPageShowsTheErrorRowAndATapOnItRetries() {
        // 160 more contacts of no venue: 167 for the selected venues, a first page of 150, then the rest.
        val contacts = StandIns.data.getAsJsonArray("contacts")
        // StandIns.data is shared, so these rows are removed again in the finally block. Padding
        // the number to three digits (001 to 160) makes their text order match their number order.
        val added = (1..160).map { i ->
            JsonObject().apply {
                addProperty("_eventId", 102); addProperty("firstName", "Guest %03d".format(i))
                addProperty("lastName", "Zimmer"); addProperty("jobTitleName", "Steward")
            }.also { contacts.add(it) }
        }
        try {
            host.openServices().tap("Contacts")
            val list = host.topViews().filterIsInstance<RecyclerView>().first { it.id == R.id.contacts_content_view }
            // 151 rows are the first page of 150 contacts plus one row after them.
            assertEquals(151, list.adapter!!.itemCount)

            // With the backend stopped, showing position 150, the row after the first page, asks
            // for the next page, and that request fails.
            StandIns.backend.stop()
            list.scrollToPosition(150)
            host.settle()
            assertEquals(listOf("Something went wrong. Please try again."), host.texts("error"))

            StandIns.backend.start(StandIns.data)
            // The tap on the error row asks again with the backend back. Showing the new last row
            // lets loading run to the end, where 167 contacts and the one trailing row make 168.
            host.tap("error")
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            host.settle()
            assertEquals(168, list.adapter!!.itemCount)
            // The padded numbers keep the 160th added guest last among the shared last name.
            assertEquals("Guest 160 Zimmer", names().last())
        } finally {
            added.forEach { contacts.remove(it) }
        }
    }
}
