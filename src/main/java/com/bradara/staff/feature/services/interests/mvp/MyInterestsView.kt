/*
 * Declares what the interests presenter can show: a project list plus both parent views' states.
 */
package com.bradara.staff.feature.services.interests.mvp

import com.bradara.staff.common.lse.LseView
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsView
import com.bradara.staff.feature.services.interests.model.Project

interface MyInterestsView : LseView, BaseEventDetailsView {
    fun displayList(projects: List<Project>)
}
