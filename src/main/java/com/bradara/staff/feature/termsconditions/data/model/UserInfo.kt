/*
 * Wraps the user id that user-info lookups return as external id.
 */
package com.bradara.staff.feature.termsconditions.data.model

data class UserInfo(val userId: String)
