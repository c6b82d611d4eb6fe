/*
 * Factory for the Firebase tagging plan; each create call builds a new plan bound to the given
 * Activity.
 */
package com.bradara.staff.firebaseanalytics

import android.app.Activity

import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan
import com.bradara.staff.standardtaggingplan.factory.TaggingPlanFactory

class FirebaseTaggingPlanFactory : TaggingPlanFactory {

    override fun create(activity: Activity): StandardTaggingPlan =
        FirebaseTaggingPlan(activity)
}
