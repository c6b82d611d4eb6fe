// Plain stand-in for Firebase Analytics, which the registry does not serve: keeps what the app logs.
package com.google.firebase.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    /** What was logged, newest last: an event's name and its parameters, or a screen's name. */
    val logged = ArrayList<Pair<String, Bundle?>>()

    fun logEvent(name: String, params: Bundle?) {
        logged.add(name to params)
    }

    /**
     * Logs screen_view at once with only screen_name. The activity and screenClassOverride are
     * ignored, unlike in Firebase.
     */
    fun setCurrentScreen(activity: Activity, screenName: String?, screenClassOverride: String?) {
        logged.add("screen_view" to Bundle().apply { putString("screen_name", screenName) })
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
