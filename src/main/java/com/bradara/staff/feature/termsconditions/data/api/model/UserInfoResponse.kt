/*
 * Gson model of the user lookup body; both levels are nullable, so missing keys still parse.
 */
package com.bradara.staff.feature.termsconditions.data.api.model

import com.google.gson.annotations.SerializedName

data class UserInfoResponse(@SerializedName("user") val userResponse: UserResponse?) {
    data class UserResponse(@SerializedName("userId") val userId: String?)
}
