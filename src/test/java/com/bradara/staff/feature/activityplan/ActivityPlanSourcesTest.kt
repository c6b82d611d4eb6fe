/*
 * Checks where the plan's rows come from. An event whose main source is empty falls back to the
 * plans of its assigned projects. Choosing a preferred project or a set of venues in the services
 * sheet reloads the plan to match.
 */
package com.bradara.staff.feature.activityplan

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityPlanSourcesTest {

    @Test
    fun emptyMainSourceFallsBackToTheFlightPlansOfTheAssignedProjects() {
        val host = openPlan("Summer Festival")

        // Only titles are compared, in order, by taking the part after " | " of each "venue |
        // title" row.
        assertEquals(listOf("Hall opening check", "Stand build supervision", "Press accreditation desk",
                "Visitor information point", "Closing day debrief"), host.planRows().map { it.substringAfter(" | ") })
    }

    @Test
    fun aPreferredProjectPickedInMyInterestsReloadsThePlanWithItsActivities() {
        val host = openPlan("Summer Festival")
        // Before the choice, the security activity is absent from the plan.
        assertFalse(host.planRows().any { it.endsWith("Night security round") })

        // The two backs close the interests list and the services sheet, returning to the reloaded
        // plan.
        host.tap("fab").tap("My interests").tap("Security").back().back()

        assertTrue(host.planRows().toString(), host.planRows().contains("Parc des Expositions | Night security round"))
    }

    @Test
    fun venueSelectionReloadsThePlanWithTheSelectedVenuesOnly() {
        val host = openPlan("Spring Games")
        assertTrue(host.planRows().any { it.startsWith("Arena Nord |") })

        // After the venue is tapped in My venues, the plan no longer holds that venue's rows while
        // the other venue's rows stay.
        host.tap("fab").tap("My venues").tap("Arena Nord").back().back()

        assertFalse(host.planRows().toString(), host.planRows().any { it.startsWith("Arena Nord |") })
        assertTrue(host.planRows().contains("Stade Central | Team briefing"))
    }
}
