/*
 * Drives the app through AppHost as a user would. Both helpers return the host so calls chain, and
 * both poll its state, calling settle between checks, instead of waiting a fixed time.
 */
package com.bradara.staff.host

import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.feature.eventdetails.mvp.view.EventDetailsActivity

/**
 * Signs in from the login screen as the given user, playing the browser on the sign-in page, which
 * opens once the sign-in settings have been fetched.
 */
fun AppHost.signIn(user: String): AppHost {
    tap("button")
    val deadline = System.currentTimeMillis() + 20_000
    // After 20 seconds the wait gives up without an error, and typing goes ahead whether or not
    // the sign-in page opened.
    while (browserUrl == null && System.currentTimeMillis() < deadline) settle()
    return type("user", user).tap("sign_in")
}

/**
 * On the events list, taps the event's card as a user does: a collapsed card scrolls into place
 * first, the expanded one opens the event.
 */
fun AppHost.openEvent(name: String): AppHost {
    // Each round checks for the details screen first, so the loop ends as soon as a tap opens the
    // event, and four rounds cap the tries.
    repeat(4) {
        if (activity is EventDetailsActivity) return this
        // A card scrolled off the top is brought back as a user does, by scrolling the list up.
        if (find(name) == null) (find("recycler_view") as? RecyclerView)?.smoothScrollToPosition(0)?.also { settle() }
        tap(name)
    }
    check(activity is EventDetailsActivity) { "$name did not open" }
    return this
}
