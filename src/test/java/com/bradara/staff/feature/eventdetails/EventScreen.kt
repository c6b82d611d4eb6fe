/*
 * Shared steps for event-screen tests on AppHost: sign in and open an event, back out of stacked
 * windows, and read the pager page or a view's text. Also builds a UTC backend timestamp a number
 * of minutes from now. StandInData snapshots StandIns.data when built and writes the saved
 * top-level keys back after each test.
 */
package com.bradara.staff.feature.eventdetails

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bradara.staff.host.AppHost
import com.bradara.staff.host.openEvent
import com.bradara.staff.host.signIn
import com.bradara.staff.standins.StandIns
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.rules.ExternalResource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Signs alice in and opens the event, closing the first-visit venues sheet if it shows. */
fun AppHost.openAsAlice(event: String): AppHost = signIn("alice@staff.test").openEvent(event).closeSheets()

/** Backs out of every dialog and bottom sheet on top of the screen. */
fun AppHost.closeSheets(): AppHost {
    // Backs out only while a window sits above the activity's own, so the screen itself is never
    // left. With two sheets open, two backs run and the other two passes do nothing.
    repeat(4) { if (windowRoots().size > 1) back() }
    return this
}

/** The event screen's page shown now. */
val AppHost.shownPage: Int get() = (find("event_details_pager") as ViewPager).currentItem

/** The text of the view shown with this id name or text. */
fun AppHost.text(target: String): String = (find(target) as TextView).text.toString()

/** A time as the backend writes it, `now + minutes`. */
fun backendTime(minutesFromNow: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(System.currentTimeMillis() + minutesFromNow * 60_000))

/** Changes to the stand-ins' data for one test, undone when it ends. */
class StandInData : ExternalResource() {
    // Deep copy taken at construction, before the test edits the live JSON, so those edits cannot
    // reach it.
    private val saved = StandIns.data.deepCopy()

    /** The object of [key] whose `_eventId` is [eventId] (and the first one if several). */
    fun of(key: String, eventId: Long): JsonObject =
            StandIns.data.getAsJsonArray(key).map { it.asJsonObject }.first { it.get("_eventId").asLong == eventId }

    // The live array: changing it changes the data the backend serves until after() restores it.
    fun list(key: String): JsonArray = StandIns.data.getAsJsonArray(key)

    override fun after() {
        saved.entrySet().forEach { (key, value) -> StandIns.data.add(key, value) }
    }
}
