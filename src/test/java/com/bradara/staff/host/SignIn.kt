package com.bradara.staff.host

import com.bradara.staff.feature.eventdetails.mvp.view.EventDetailsActivity

/** Signs in from the login screen as the given user, playing the browser on the sign-in page. */
fun AppHost.signIn(user: String): AppHost = tap("button").type("user", user).tap("sign_in")

/**
 * On the events list, taps the event's card as a user does: a collapsed card scrolls into place
 * first, the expanded one opens the event.
 */
fun AppHost.openEvent(name: String): AppHost {
    repeat(4) {
        if (activity is EventDetailsActivity) return this
        tap(name)
    }
    check(activity is EventDetailsActivity) { "$name did not open" }
    return this
}
