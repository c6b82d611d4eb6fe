/*
 * One useful link as built by the parser, with venue and ordering value.
 */
package com.bradara.staff.feature.services.usefullinks.data.model

data class UsefulLinksItem(
        val link: String,
        val displayText: String,
        val venueName: String,
        val sortOrder: Int
)
