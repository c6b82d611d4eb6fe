/*
 * Team and division id pair where -1 marks an unset id.
 */
package com.bradara.staff.feature.services.interests.model

data class InterestsIds(
        val teamId: Int,
        val divisionId: Int
) {

    companion object {
        fun dummy(): InterestsIds {
            return InterestsIds(-1, -1)
        }
    }

    fun isValid() : Boolean{
        // Rejects only -1 in either field, so dummy() is invalid while other negatives pass.
        return !(teamId == -1 || divisionId == -1)
    }
}
