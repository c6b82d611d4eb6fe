/*
 * Tells the bottom sheet to open the details fragment as soon as the presenter is created;
 * sendToView delivers the call once a view is attached.
 */
package com.bradara.staff.feature.openinghoursdetails.mvp.view

import net.grandcentrix.thirtyinch.TiPresenter

class OpeningHoursDetailsBottomSheetPresenter :
    TiPresenter<OpeningHoursDetailsBottomSheetView>() {

    override fun onCreate() {
        super.onCreate()
        sendToView { it.goToDetails() }
    }
}
