/*
 * Fans each event and screen call out to every wrapped plan in constructor order. With no plans
 * given, calls do nothing, and a plan that throws stops the later ones.
 */
package com.bradara.staff.standardtaggingplan

import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan

class MultipleTaggingPlan(private vararg val taggingPlan: StandardTaggingPlan) :
    StandardTaggingPlan {
    override fun sendEvent(mainCategory: String, action: String, param: String) {
        taggingPlan.forEach { it.sendEvent(mainCategory, action, param) }
    }

    override fun sendScreen(screenName: String) {
        taggingPlan.forEach { it.sendScreen(screenName) }
    }
}
