/*
 * Checks the plan's paging. Scrolling to either end of the list loads the neighbouring page. A
 * page that fails to load leaves an error row at the end, and tapping that row retries once the
 * backend is back.
 */
package com.bradara.staff.feature.activityplan

import android.view.View
import com.bradara.staff.R
import com.bradara.staff.standins.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityPlanPagingTest {

    private fun lastRow(host: com.bradara.staff.host.AppHost): View =
            host.planList.findViewHolderForAdapterPosition(host.planList.adapter!!.itemCount - 1)!!.itemView

    @Test
    fun scrollingPastEitherEndLoadsThePreviousAndNextPages() {
        val host = openPlan("Spring Games")

        // The first scroll reaches the top and loads the earlier page, which pushes the old rows
        // down. The second scroll returns to the new top.
        host.scrollPlanTo(0).scrollPlanTo(0)
        assertEquals("Early shift 1", host.cards().first().title())

        host.scrollPlanTo(host.planList.adapter!!.itemCount - 1).scrollPlanTo(host.planList.adapter!!.itemCount - 1)
        // Checks the row count once both ends have loaded.
        assertEquals(63, host.planRows().size)
        assertEquals("Stewarding shift 36", host.cards().last().title())
    }

    @Test
    fun aFailedPageShowsTheErrorRowWhoseTapRetries() {
        val host = openPlan("Spring Games")
        // With the backend stopped, the next page's load fails.
        StandIns.backend.stop()

        host.scrollPlanTo(host.planList.adapter!!.itemCount - 1)
        val errorRow = lastRow(host)
        assertEquals(View.VISIBLE, errorRow.findViewById<View>(R.id.error).visibility)
        // The error row shows the generic error text from the fragment's resources.
        assertEquals(host.plan.getString(R.string.error_errorGeneric_text), errorRow.text(R.id.error))

        StandIns.backend.start(StandIns.data)
        // The row is clicked with the backend running again, so the retry loads the page and the
        // last row becomes a card with a calendar icon.
        errorRow.performClick()
        host.settle()

        assertTrue(lastRow(host).findViewById<View>(R.id.calendar) != null)
    }
}
