/*
 * Shared type for travel and transfer models, which have only a departure string in common.
 */
package com.bradara.staff.feature.transport.mvp.models

interface Transport {
    val departure: String
}
