/*
 * Functional interface whose one method builds a StandardTaggingPlan for a given Activity, so a
 * lambda can serve as the factory.
 */
package com.bradara.staff.standardtaggingplan.factory

import android.app.Activity
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan

fun interface TaggingPlanFactory {
    fun create(activity: Activity): StandardTaggingPlan
}
