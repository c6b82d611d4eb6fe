package com.bradara.staff.feature.services.interests.model

/**
 * The token of a login response; empty when the response carried none.
 */
data class LoginToken(
        val token: String
)
