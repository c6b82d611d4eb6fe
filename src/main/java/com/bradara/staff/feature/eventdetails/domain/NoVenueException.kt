/*
 * Error emitted by GetEventVenueIdUseCase when the venue list is empty.
 */
package com.bradara.staff.feature.eventdetails.domain

class NoVenueException : Throwable("No venue")
