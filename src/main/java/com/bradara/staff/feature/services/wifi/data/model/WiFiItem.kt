/*
 * Plain record of one WiFi network: venue, location, SSID and optional password.
 */
package com.bradara.staff.feature.services.wifi.data.model

data class WiFiItem(
    val venueName: String,
    val locationName: String,
    val ssid: String,
    val password: String?
)
