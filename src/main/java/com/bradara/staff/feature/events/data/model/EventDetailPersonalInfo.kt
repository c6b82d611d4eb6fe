/*
 * Holds a person-event id, which starts at -1 until assigned.
 */
package com.bradara.staff.feature.events.data.model

class EventDetailPersonalInfo {
    var personEventId = -1L
}
