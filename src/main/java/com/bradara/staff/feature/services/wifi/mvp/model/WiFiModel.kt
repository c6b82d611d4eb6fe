/*
 * Presentation copy of WiFiItem's fields, filled by WiFiModelMapper.
 */
package com.bradara.staff.feature.services.wifi.mvp.model

data class WiFiModel(
    val venueName: String,
    val locationName: String,
    val ssid: String,
    val password: String?
)
