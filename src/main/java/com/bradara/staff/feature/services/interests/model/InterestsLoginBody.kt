/*
 * Request body that wraps a single key string.
 */
package com.bradara.staff.feature.services.interests.model

data class InterestsLoginBody(
        val key: String
)
