/*
 * Reports StandardTaggingPlan calls to Google Analytics through a tracker built from the
 * global_tracker XML resource; each instance creates its own tracker.
 */
package com.bradara.staff.googleanalytics

import android.content.Context

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.bradara.staff.R
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan

class GoogleAnalyticsTaggingPlan(context: Context) : StandardTaggingPlan {

    private val googleAnalytics = GoogleAnalytics.getInstance(context)
    private val tracker: Tracker = googleAnalytics.newTracker(R.xml.global_tracker)

    override fun sendEvent(mainCategory: String, action: String, param: String) =
        tracker.send(
            HitBuilders.EventBuilder()
                .setCategory(mainCategory)
                .setAction(action)
                .setLabel(param)
                .build()
        )

    override fun sendScreen(screenName: String) {
        // The name must be set before sending, since the screen view hit takes the tracker's
        // current screen name.
        tracker.setScreenName(screenName)
        tracker.send(HitBuilders.ScreenViewBuilder().build())
    }
}
