/*
 * Checks the Radios service. Channels of the selected venues are listed in channel order, a
 * channel opens onto its assignees, the name search finds a channel, and venue switches change the
 * list.
 */
package com.bradara.staff.feature.services.radios

import com.bradara.staff.feature.services.childTexts
import com.bradara.staff.feature.services.openService
import com.bradara.staff.feature.services.texts
import com.bradara.staff.feature.services.toggleVenue
import com.bradara.staff.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RadioChannelsTest {

    @Test
    fun channelsOfTheSelectedVenuesInChannelOrderOpenOnTheirAssignees() {
        val host = AppHost().openService("Radios")
        // Channels are ordered by number, not by text: Channel 12 comes after Channel 7, where
        // text order would put it right after Channel 1.
        assertEquals(listOf("Channel 1", "Channel 3", "Channel 5", "Channel 7", "Channel 12"), host.texts("header_title"))

        host.tap("Channel 3")
        assertEquals(listOf("Marc Lefèvre", "Élodie Moreau"), host.childTexts("assignments_container"))

        // A lower-case search without the accent still finds the accented name, leaving only that
        // person's channel.
        host.type("person_name_search", "elodie")
        assertEquals(listOf("Channel 3"), host.texts("header_title"))
    }

    @Test
    fun switchingVenuesChangesTheChannels() {
        val host = AppHost().openService("Radios")
        // With Stade Central off, only Arena Nord's channels 5 and 7 are left.
        host.toggleVenue("Stade Central")
        assertEquals(listOf("Channel 5", "Channel 7"), host.texts("header_title"))

        // Tapping both venues flips each one, so Stade Central alone is selected and its channels
        // 1, 3 and 12 show.
        host.tap("Stade Central").tap("Arena Nord")
        assertEquals(listOf("Channel 1", "Channel 3", "Channel 12"), host.texts("header_title"))
    }
}
