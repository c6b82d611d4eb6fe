/*
 * Presenter for the services bottom sheet. It injects itself from the given component and opens
 * the panel once it is created. It then decides between the venues screen and a single-venue
 * notice, based on the venue count for an event.
 */
package com.bradara.staff.feature.services.parent.mvp.presenter

import com.bradara.staff.feature.services.parent.mvp.inject.ServiceBottomSheetComponent
import com.bradara.staff.feature.services.parent.mvp.view.ServiceBottomSheetView
import com.bradara.staff.feature.services.venues.domain.usecase.GetVenuesCountForEventUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import javax.inject.Inject
import net.grandcentrix.thirtyinch.TiPresenter

class ServiceBottomSheetPresenter(component: ServiceBottomSheetComponent) : TiPresenter<ServiceBottomSheetView>() {

    @Inject
    lateinit var getVenuesCountForEventUseCase: GetVenuesCountForEventUseCase

    init {
        component.inject(this)
    }

    override fun onCreate() {
        super.onCreate()

        // ThirtyInch's sendToView defers the call until a view is attached, so the panel opens
        // even if onCreate runs before the view exists.
        sendToView { it.goToPanel() }
    }

    fun verifyNumberOfVenues(eventId: Long) {
        // The count arrives on the main thread. An error is treated like a count of one, so 2
        // opens venues while 0, 1 or a failure shows the notice. If no view is attached when the
        // result arrives, it is dropped.
        getVenuesCountForEventUseCase.execute(eventId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BiConsumer { integer, throwable ->
                if (throwable != null || integer <= 1) {
                    view?.displaySingleVenueDialog()
                } else {
                    view?.performGoToVenues()
                }
            })
    }
}
