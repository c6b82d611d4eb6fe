/*
 * Text form of a travel leg; unlike Travel, it has no terminal.
 */
package com.bradara.staff.feature.transport.mvp.models

data class TravelModel(
    val from: String,
    val to: String,
    override val departure: String,
    val arrival: String,
    val travelCode: String?,
    val status: String?
) : Transport
