/*
 * Records that the screen with the given name was shown.
 */
package com.bradara.staff.standardtaggingplan.common

interface SendScreenTaggingPlan {
    fun sendScreen(screenName: String)
}
