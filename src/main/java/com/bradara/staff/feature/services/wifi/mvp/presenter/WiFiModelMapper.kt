/*
 * RxJava Function that copies each WiFiItem into a WiFiModel field by field, keeping list order.
 */
package com.bradara.staff.feature.services.wifi.mvp.presenter

import com.bradara.staff.feature.services.wifi.data.model.WiFiItem
import com.bradara.staff.feature.services.wifi.mvp.model.WiFiModel

import io.reactivex.functions.Function

class WiFiModelMapper : Function<List<WiFiItem>, List<WiFiModel>> {
    /**
     * An empty input gives an empty list, and null passwords stay null.
     */
    override fun apply(wiFiItems: List<WiFiItem>): List<WiFiModel> =
        wiFiItems.map { WiFiModel(it.venueName, it.locationName, it.ssid, it.password) }
}
