/*
 * Sends one event as a category, an action and a parameter string.
 */
package com.bradara.staff.standardtaggingplan.common

interface SendEventTaggingPlan {
    fun sendEvent(mainCategory: String, action: String, param: String)
}
