/*
 * Supplies display text to the transport presenter without a direct Android Context dependency.
 */
package com.bradara.staff.feature.transport.mvp.presenters

interface TransportResourceManager {

    val emptyText: String
}
