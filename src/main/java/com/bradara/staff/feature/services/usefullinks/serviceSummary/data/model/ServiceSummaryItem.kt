/*
 * Holds the service summary URL read from the API response.
 */
package com.bradara.staff.feature.services.usefullinks.serviceSummary.data.model

data class ServiceSummaryItem(val serviceSummaryUrl: String)
