/*
 * Robolectric tests of a contact's details reached from the services sheet: the fields shown, and
 * the intent each button hands outside the app together with the analytics tag it logs. Also
 * checks the rows and buttons that disappear when a value is missing or the contact is external.
 */
package com.bradara.staff.feature.services.contactdetails

import android.content.Intent
import com.bradara.staff.feature.services.openServices
import com.bradara.staff.feature.services.texts
import com.bradara.staff.host.AppHost
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactDetailsTest {

    private val host = AppHost().start()

    /** Taps a button of the details and returns the intent handed outside and the tag logged. */
    private fun press(button: String): Triple<String?, String?, String> {
        host.tap(button)
        val intent = host.outside.last()
        return Triple(intent.action, intent.dataString, FirebaseAnalytics.getInstance(host.application).logged.last().first)
    }

    @Test
    fun aRowOpensTheContactsDetailsAndEachButtonStartsItsIntentWithItsTag() {
        // Types part of the name into the search field to filter the list before tapping the row.
        host.openServices().tap("Contacts").type("contact_search", "Lef").tap("Marc Lefèvre")

        assertEquals(listOf("Marc Lefèvre"), host.texts("name"))
        assertEquals(listOf("Venue Manager"), host.texts("job_name"))
        assertEquals(listOf("Stade Central"), host.texts("venues"))
        assertEquals(listOf("+351 910 000 001"), host.texts("phone_number"))
        assertEquals(listOf("marc.lefevre@staff.test"), host.texts("email"))
        assertEquals(listOf("1, 3"), host.texts("radio_channels"))

        // The number goes into the URI as shown, spaces included.
        assertEquals(Triple(Intent.ACTION_DIAL, "tel:+351 910 000 001", "contact_details_call_click"), press("phone_number_button"))
        assertEquals(Triple(Intent.ACTION_SENDTO, "smsto:+351 910 000 001", "contact_details_message_click"), press("message_button"))
        assertEquals(Triple(Intent.ACTION_SENDTO, "mailto:marc.lefevre@staff.test", "contact_details_email_click"), press("email_button"))
        // The chat link takes the contact's e-mail as its users parameter.
        assertEquals(Triple(Intent.ACTION_VIEW, "https://teams.microsoft.com/l/chat/0/0?users=marc.lefevre@staff.test",
                "contact_details_teams_click"), press("teams_button"))
    }

    @Test
    fun aMissingValueHidesItsRowAndTeamsIsForInternalContactsOnly() {
        host.openServices().tap("Contacts").type("contact_search", "Fer").tap("José Ferreira")
        // External, no phone: no number, call, message or Teams.
        assertNull(host.find("phone_number_container"))
        assertNull(host.find("phone_number_button"))
        assertNull(host.find("message_button"))
        assertNull(host.find("teams_button"))
        assertNotNull(host.find("email_button"))

        // Goes back to the filtered list and searches again, this time for a contact without an
        // e-mail.
        host.back().type("contact_search", "Bento").tap("Tomás Bento")
        // No mail: no mail row or button, and the phone is there.
        assertNull(host.find("email_container"))
        assertNull(host.find("email_button"))
        assertEquals(listOf("+351 910 000 005"), host.texts("phone_number"))
    }
}
