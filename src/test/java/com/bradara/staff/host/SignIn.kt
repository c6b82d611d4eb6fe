package com.bradara.staff.host

/** Signs in from the login screen as the given user, playing the browser on the sign-in page. */
fun AppHost.signIn(user: String): AppHost = tap("button").type("user", user).tap("sign_in")
