/*
 * Supplies the text shown when the Wi-Fi list comes back empty.
 */
package com.bradara.staff.feature.services.wifi.mvp.presenter

interface WiFiResourceManager {
    val emptyText: String
}
