/*
 * View contract for the radio channels screen that combines LseView and BaseEventDetailsView with
 * a call delivering the channel list.
 */
package com.bradara.staff.feature.services.radios.mvp.view

import com.bradara.staff.common.lse.LseView
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsView
import com.bradara.staff.feature.services.radios.mvp.model.RadioChannelModel

interface RadioChannelsView : LseView, BaseEventDetailsView {

  /**
   * Receives the full list to show, which replaces whatever the screen displayed before.
   */
  fun displayItems(items: List<RadioChannelModel>)

}
