/*
 * Screen contract for useful links that adds item display, section display and clipboard copying
 * to the LseView and BaseEventDetailsView contracts.
 */
package com.bradara.staff.feature.services.usefullinks.mvp.view

import com.bradara.staff.common.lse.LseView
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsView
import com.bradara.staff.feature.services.usefullinks.mvp.model.UsefulLinksModel

interface UsefulLinksView : LseView, BaseEventDetailsView {

    fun displayItems(items: List<UsefulLinksModel>)

    fun displaySections(sections: Map<Int, String>)

    fun copyToClipboard(value: String)
}
