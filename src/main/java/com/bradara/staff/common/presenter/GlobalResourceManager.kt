/*
 * Source of the user-facing error texts that presenters show for failures.
 */
package com.bradara.staff.common.presenter

interface GlobalResourceManager {

    val commonErrorNoConnectionText: String
    val commonErrorAuthorizationText: String
    val commonErrorGenericText: String
}
