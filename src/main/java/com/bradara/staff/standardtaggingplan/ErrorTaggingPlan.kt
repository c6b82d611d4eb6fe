package com.bradara.staff.standardtaggingplan

/**
 * Reports an error, described by a single string, as a tagging event.
 */
interface ErrorTaggingPlan {
    fun sendErrorEvent(error: String)
}
