/*
 * Test helpers for the activity plan, built on AppHost. openPlan reaches the plan. The extensions
 * find the plan fragment and its list, read rows, cards and drawn day headers, and scroll the
 * list. Each scroll is followed by settle, so later reads see the laid-out result.
 */
package com.bradara.staff.feature.activityplan

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.R
import com.bradara.staff.feature.activityplan.mvp.view.ActivityPlanFragment
import com.bradara.staff.feature.eventdetails.closeSheets
import com.bradara.staff.feature.services.signInAndOpen
import com.bradara.staff.host.AppHost

/** Starts the app as a new process would (no projects cached), signs Alice in and opens the event on its activity plan. */
fun openPlan(event: String): AppHost {
    // Spring Games opens the "My venues" sheet on its first display: leave it as it is.
    return AppHost().start().signInAndOpen(event = event).closeSheets().tap("Activity plan")
}

val AppHost.plan: ActivityPlanFragment
    get() = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ActivityPlanFragment>().single()

val AppHost.planList: RecyclerView get() = plan.requireView().findViewById(R.id.recycler_view)

/** The rows the list shows, as "venue | title", whether scrolled into view or not. */
fun AppHost.planRows(): List<String> = plan.adapter.currentList.orEmpty().map { "${it.city} | ${it.title}" }

/** The cards laid out on the screen now, top first. */
fun AppHost.cards(): List<View> = (0 until planList.childCount).map { planList.getChildAt(it) }
        .filter { it.visibility == View.VISIBLE && it.findViewById<View>(R.id.calendar) != null }

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
fun View.title(): String = text(com.bradara.go.R.id.title)

fun AppHost.scrollPlanTo(position: Int): AppHost {
    planList.scrollToPosition(position)
    // settle lets the scroll, and any page load it starts, finish before the caller reads the
    // list.
    settle()
    return this
}

/** Scrolls the card with this title into view. */
fun AppHost.showCard(title: String): AppHost = scrollPlanTo(plan.adapter.currentList!!.indexOfFirst { it.title == title })

/** The day headers the timeline draws over the rows on screen: day of month and colour, top first. */
fun AppHost.dayHeaders(): List<Pair<String, Int>> {
    val drawn = ArrayList<Pair<String, Int>>()
    val canvas = object : Canvas() {
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            // Only all-digit strings are kept, which picks the day numbers out of the text the
            // decoration draws.
            if (text.all { it.isDigit() }) drawn.add(text to paint.color)
        }
    }
    // The first item decoration draws the day headers. Here it draws into the recording canvas
    // instead of the screen, with an empty State.
    planList.getItemDecorationAt(0).onDraw(canvas, planList, RecyclerView.State())
    return drawn
}
