/*
 * Holds one travel leg as the server returns it, with departure and arrival dates; code, terminal
 * and status are optional.
 */
package com.bradara.staff.feature.transport.mvp.models

import java.util.Date

class Travel(
    val id: String,
    val from: String,
    val to: String,
    val departure: Date,
    val arrival: Date,
    val travelCode: String? = null,
    val terminal: String? = null,
    val status: String? = null
)
