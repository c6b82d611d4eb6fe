/*
 * On creation, queues a goToDetails call so the view shows the activity details fragment.
 */
package com.bradara.staff.feature.activitydetails.mvp.view

import net.grandcentrix.thirtyinch.TiPresenter

class ActivityDetailsBottomSheetPresenter : TiPresenter<ActivityDetailsBottomSheetView>() {
    override fun onCreate() {
        super.onCreate()
        sendToView { it.goToDetails() }
    }
}
