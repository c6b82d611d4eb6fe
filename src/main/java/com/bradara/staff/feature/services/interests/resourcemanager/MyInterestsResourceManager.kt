/*
 * Declares where My Interests display text comes from, without Android types.
 */
package com.bradara.staff.feature.services.interests.resourcemanager

interface MyInterestsResourceManager {

    fun getEmpty() : String
}
