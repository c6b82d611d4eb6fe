/*
 * ThirtyInch presenter that asks its view to go to details once it is created. sendToView defers
 * the call until a view is attached.
 */
package com.bradara.staff.feature.accommodation.mvp.presenter

import com.bradara.staff.feature.accommodation.mvp.view.AccommodationDetailsBottomSheetView

import net.grandcentrix.thirtyinch.TiPresenter

class AccommodationDetailsBottomSheetPresenter : TiPresenter<AccommodationDetailsBottomSheetView>() {

    override fun onCreate() {
        super.onCreate()

        sendToView {
            it.goToDetails()
        }
    }
}
