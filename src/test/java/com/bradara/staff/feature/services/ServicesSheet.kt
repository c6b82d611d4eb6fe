package com.bradara.staff.feature.services

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.feature.events.mvp.provider.AllProjectsProvider
import com.bradara.staff.host.AppHost
import com.bradara.staff.host.openEvent

/**
 * From the start: signs the user in and opens the event. The login button's discovery fetch runs
 * outside what settle() watches, so the sign-in page is waited for. A new process starts with no
 * projects kept in memory, so the in-memory project list a former test left is dropped.
 */
fun AppHost.signInAndOpen(user: String = "alice@staff.test", event: String = "Spring Games"): AppHost {
    AllProjectsProvider.projects = null
    tap("button")
    val deadline = System.currentTimeMillis() + 20_000
    while (browserUrl == null && System.currentTimeMillis() < deadline) settle()
    type("user", user).tap("sign_in")
    return openEvent(event)
}

/** From the start to the event's services sheet (the FAB), after closing the venues sheet a first visit opens. */
fun AppHost.openServices(user: String = "alice@staff.test", event: String = "Spring Games"): AppHost {
    signInAndOpen(user, event)
    while (windowRoots().size > 1) back()
    return tap("fab")
}

/** Types in a search field and pauses, as a user does, past the 500 ms the search waits for. */
fun AppHost.search(field: String, text: String): AppHost {
    type(field, text)
    Thread.sleep(700)
    settle()
    return this
}

/** The visible views of the topmost window (the sheet or a dialog on it). */
fun AppHost.topViews(): List<View> {
    val out = ArrayList<View>()
    fun walk(v: View) {
        if (v.visibility != View.VISIBLE) return
        out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(windowRoots().last())
    return out
}

/** The texts the topmost window shows under this id name, top to bottom. */
fun AppHost.texts(idName: String): List<String> = topViews().filter {
    it is TextView && it.id != View.NO_ID && runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() == idName
}.map { (it as TextView).text.toString() }

/** The row of the topmost list that shows this text. */
fun AppHost.rowOf(text: String): View {
    var view: View = topViews().first { it is TextView && it.text.toString() == text }
    while (view.parent !is RecyclerView) view = view.parent as View
    return view
}

/** Taps a view inside the row showing this text (rows repeat their ids). */
fun AppHost.tapIn(rowText: String, id: Int): AppHost {
    rowOf(rowText).findViewById<View>(id).performClick()
    settle()
    return this
}
