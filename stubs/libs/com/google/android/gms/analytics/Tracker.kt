// Plain stand-in for Google Analytics (play-services-analytics, whose impl the registry refused): keeps the hits it is sent.
package com.google.android.gms.analytics

class Tracker {

    private var screenName: String? = null

    /** The hits sent, newest last; a screen view carries the screen name set before it. */
    val sent = ArrayList<Map<String, String>>()

    fun setScreenName(name: String?) {
        screenName = name
    }

    /**
     * Records the hit instead of sending it to Google Analytics.
     */
    fun send(hit: Map<String, String>) {
        sent.add(if (hit["&t"] == "screenview") hit + ("&cd" to (screenName ?: "")) else hit)
    }
}
