// Plain stand-in for Google Analytics (play-services-analytics, whose impl the registry refused).
package com.google.android.gms.analytics

import android.content.Context

class GoogleAnalytics private constructor() {

    /**
     * configResId is ignored, unlike the real call, which configures the tracker from it.
     */
    fun newTracker(configResId: Int): Tracker = Tracker()

    companion object {
        private val instance = GoogleAnalytics()

        @JvmStatic
        fun getInstance(context: Context): GoogleAnalytics = instance
    }
}
