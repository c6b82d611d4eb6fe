/*
 * Factory for the Google Analytics tagging plan; the Activity is passed only as the Context used
 * to obtain GoogleAnalytics and build a tracker.
 */
package com.bradara.staff.googleanalytics

import android.app.Activity

import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan
import com.bradara.staff.standardtaggingplan.factory.TaggingPlanFactory

class GoogleAnalyticsTaggingPlanFactory : TaggingPlanFactory {

    override fun create(activity: Activity): StandardTaggingPlan =
        GoogleAnalyticsTaggingPlan(activity)
}
