/*
 * Checks the My interests screen of one event. The tests cover which projects are marked, that a
 * tap flips a mark, that the choice is kept and reaches the activity plan, and that the search
 * only narrows the shown rows. Rows are read as MyInterestsItemView views in the top window, and
 * each mark through the drawable resource behind its mark view.
 */
package com.bradara.staff.feature.services.interests

import android.view.View
import android.widget.TextView
import com.bradara.staff.R
import com.bradara.staff.feature.services.interests.mvp.MyInterestsItemView
import com.bradara.staff.feature.services.openServices
import com.bradara.staff.feature.services.topViews
import com.bradara.staff.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyInterestsTest {

    private val host = AppHost().start()

    /** Each listed project with its check mark, as shown. */
    private fun projects(): Map<String, Boolean> = host.topViews().filterIsInstance<MyInterestsItemView>().associate { row ->
        val mark = row.findViewById<View>(R.id.my_interests_item_view).background
        // A row counts as checked only when its mark's background was made from the checked
        // drawable. A second row with the same name would replace the first in the map.
        row.findViewById<TextView>(R.id.my_interests_project_name).text.toString() to
                (shadowOf(mark).createdFromResId == R.drawable.my_interests_checked_view)
    }

    /**
     * Walks the activity's whole window from its decor view and gathers, in layout order, the
     * texts of views with the id title.
     */
    private fun planTitles(): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // A hidden view hides its whole subtree, so the walk stops there.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.id == R.id.title) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(host.activity.window.decorView)
        return out
    }

    @Test
    fun assignedProjectsArePreferredATapTogglesAndTheActivityPlanFollows() {
        host.openServices(event = "Summer Festival").tap("My interests")
        // The assigned projects start checked and the other one unchecked.
        assertEquals(mapOf("Media" to true, "Security" to false, "Volunteers" to true), projects())

        host.tap("Security")
        assertEquals(mapOf("Media" to true, "Security" to true, "Volunteers" to true), projects())

        // Two backs leave the interests screen and the services sheet; the activity plan then
        // lists a task that came with the Security choice.
        host.back().back()
        assertTrue(planTitles().contains("Night security round"))

        // Opening the screen again through fab shows that the toggle was kept.
        host.tap("fab").tap("My interests")
        assertEquals(mapOf("Media" to true, "Security" to true, "Volunteers" to true), projects())
    }

    @Test
    fun searchNarrowsTheListAndATapTogglesTheProjectShown() {
        host.openServices(event = "Summer Festival").tap("My interests")

        host.type("my_interests_search", "Vol")
        assertEquals(mapOf("Volunteers" to true), projects())

        host.tap("Volunteers")
        // The tap flips the project shown under the search.
        assertEquals(mapOf("Volunteers" to false), projects())

        host.type("my_interests_search", "")
        // Clearing the search brings every project back, with the toggle made while filtered still
        // in place.
        assertEquals(mapOf("Media" to true, "Security" to false, "Volunteers" to false), projects())
    }
}
