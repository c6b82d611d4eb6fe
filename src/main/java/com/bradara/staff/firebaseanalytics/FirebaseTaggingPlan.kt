/*
 * Adapts the StandardTaggingPlan calls to Firebase Analytics for one Activity. An event is logged
 * under the action's name, with its category and optional label in a parameter Bundle, and screens
 * are reported against that Activity.
 */
package com.bradara.staff.firebaseanalytics

import android.app.Activity
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan

class FirebaseTaggingPlan(val activity: Activity) : StandardTaggingPlan {

    private val firebaseTracker: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)

    override fun sendEvent(mainCategory: String, action: String, param: String) {
        val params = Bundle().apply {
            putString(CATEGORY, mainCategory)
            // An empty param is stored as null rather than as an empty label.
            putString(LABEL, if (param.isNotEmpty()) param else null)
        }

        firebaseTracker.logEvent(action, params)
    }

    override fun sendScreen(screenName: String) =
        firebaseTracker.setCurrentScreen(activity, screenName, null)

    companion object {
        private const val CATEGORY: String = "category"
        private const val LABEL: String = "label"
    }
}
