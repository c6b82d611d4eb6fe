package com.bradara.staff.standardtaggingplan

/**
 * Reports that a login happened; the call carries no data.
 */
interface LoginTaggingPlan {
    fun sendLoginEvent()
}
