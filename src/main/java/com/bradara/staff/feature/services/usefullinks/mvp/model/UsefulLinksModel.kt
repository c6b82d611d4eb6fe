/*
 * Holds one useful link with its text, venue name and sort order.
 */
package com.bradara.staff.feature.services.usefullinks.mvp.model

data class UsefulLinksModel (val link: String, val displayText: String, val venueName: String, val sortOrder: Int)
