/*
 * Helpers shared by the service-screen tests: reaching an event's services sheet from the start,
 * and reading views of the topmost window by resource id name or by the list row that shows a
 * text. Each step returns the host so calls chain. The topmost window is the last of
 * windowRoots(), so the helpers see the sheet or dialog rather than the screen under it.
 */
package com.bradara.staff.feature.services

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.feature.eventdetails.closeSheets
import com.bradara.staff.feature.events.mvp.provider.AllProjectsProvider
import com.bradara.staff.host.AppHost
import com.bradara.staff.host.openEvent
import com.bradara.staff.host.signIn

/** From the start: alice opens Spring Games, the services sheet (the FAB), then the tile. */
fun AppHost.openService(tile: String): AppHost = start().openServices().tap(tile)

/** The texts of the views with this id name in the topmost window, in screen order. */
fun AppHost.texts(idName: String): List<String> = views(idName).map { (it as TextView).text.toString() }

fun AppHost.views(idName: String): List<View> = topViews().filter {
    // Views without an id are skipped. An id whose entry name cannot be resolved gives null
    // through runCatching and never matches.
    it.id != View.NO_ID && runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() == idName
}

/** Opens the venue selector of the shown screen and taps the venue there, switching it on or off. */
fun AppHost.toggleVenue(name: String): AppHost = tap("selectedVenues").tap(name)

/** The texts of the shown children of the views with this id name in the topmost window. */
fun AppHost.childTexts(idName: String): List<String> = views(idName).flatMap { parent ->
    (0 until (parent as ViewGroup).childCount).map { parent.getChildAt(it) }
            .filter { it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }
}

/**
 * From the start: signs the user in and opens the event. A new process starts with no projects kept
 * in memory, so the in-memory project list a former test left is dropped.
 */
fun AppHost.signInAndOpen(user: String = "alice@staff.test", event: String = "Spring Games"): AppHost {
    AllProjectsProvider.projects = null
    return signIn(user).openEvent(event)
}

/** From the start to the event's services sheet (the FAB), after closing the venues sheet a first visit opens. */
fun AppHost.openServices(user: String = "alice@staff.test", event: String = "Spring Games"): AppHost =
        signInAndOpen(user, event).closeSheets().tap("fab")

/** The views of the topmost window (the sheet or a dialog on it), whether scrolled into view or not. */
fun AppHost.topViews(): List<View> = visibleViews(windowRoots().last(), offScreenToo = true)

/** The row of the topmost list that shows this text. */
fun AppHost.rowOf(text: String): View {
    // Throws if no TextView in the top window has exactly this text. The climb expects the text to
    // sit inside a RecyclerView row.
    var view: View = topViews().first { it is TextView && it.text.toString() == text }
    while (view.parent !is RecyclerView) view = view.parent as View
    return view
}

/** Taps a view inside the row showing this text (rows repeat their ids). */
fun AppHost.tapIn(rowText: String, id: Int): AppHost {
    // Searching inside the row keeps the click on this row's view, since every row uses the same
    // ids. settle() lets the click's work finish before the next step.
    rowOf(rowText).findViewById<View>(id).performClick()
    settle()
    return this
}
