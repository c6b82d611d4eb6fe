/*
 * Yields UserInfo only when both user and userId are present, otherwise null.
 */
package com.bradara.staff.feature.termsconditions.data.api.model

import com.bradara.staff.feature.termsconditions.data.model.UserInfo

fun UserInfoResponse.toUserInfo(): UserInfo? =
        this.userResponse?.userId?.let { UserInfo(userId = it) }
