/*
 * Holds one transfer as the server returns it; the last three fields default to null.
 */
package com.bradara.staff.feature.transport.mvp.models

import java.util.Date

class Transfer(
    val id: String,
    val from: String,
    val to: String,
    val transferDate: Date,
    val leavingFromTo: String? = null,
    val flightNumber: String? = null,
    val status: String? = null
)
