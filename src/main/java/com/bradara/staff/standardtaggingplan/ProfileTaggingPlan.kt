package com.bradara.staff.standardtaggingplan

/**
 * Reports a logout; the call carries no user or screen data.
 */
interface ProfileTaggingPlan {
    fun sendLogout()
}
