/*
 * Contract the WiFi presenter drives: besides the inherited state methods, it pushes list items,
 * section labels and text to copy.
 */
package com.bradara.staff.feature.services.wifi.mvp.view

import com.bradara.staff.common.lse.LseView
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsView
import com.bradara.staff.feature.services.wifi.mvp.model.WiFiModel

interface WiFiView : BaseEventDetailsView, LseView {

    fun displayItems(items: List<WiFiModel>)

    fun displaySections(sections: Map<Int, String>)

    fun copyToClipboard(value: String)
}
