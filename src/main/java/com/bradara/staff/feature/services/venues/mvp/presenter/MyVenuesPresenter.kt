/*
 * Loads one event's venues through the use case when the presenter is created, and shows a
 * loading, error, empty or success state. The venues are handled on the main thread and grouped
 * into rows for the view. A venue the user selects is stored for this event through the
 * preferences helper. Injection in init must finish before onCreate, since loading reads the
 * lateinit fields.
 */
package com.bradara.staff.feature.services.venues.mvp.presenter

import com.bradara.staff.common.presenter.BasePresenter
import com.bradara.staff.feature.services.venues.domain.usecase.GetEventVenuesWithUserSelectionUseCase
import com.bradara.staff.feature.services.venues.inject.MyVenuesComponent
import com.bradara.staff.feature.services.venues.mvp.model.MyVenueModel
import com.bradara.staff.feature.services.venues.mvp.view.MyVenuesView
import com.bradara.staff.misc.PreferencesHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Presenter per la vista dei venue di tipo My
 */
class MyVenuesPresenter(component: MyVenuesComponent, private val eventId: Long): BasePresenter<MyVenuesView>() {

    @Inject lateinit var useCase: GetEventVenuesWithUserSelectionUseCase
    @Inject lateinit var resourceManager: MyVenuesResourceManager
    @Inject lateinit var preferencesHelper: PreferencesHelper

    /**
     * Without this call, any use of useCase, resourceManager or preferencesHelper throws, because
     * they are lateinit.
     */
    init {
        component.inject(this)
    }

    override fun onCreate() {
        super.onCreate()
        loadItems()
    }

    private fun loadItems() {
        showLoading()
        useCase.execute(eventId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { venues: List<MyVenueModel>?, e: Throwable? ->
                when {
                    e != null -> {
                        handleError(e)
                    }
                    // With no error the list is expected to be non-null; the !! throws otherwise.
                    venues!!.isEmpty() -> {
                        showEmpty(resourceManager.emptyText)
                    }
                    else -> {
                        // Rows alternate between two and three venues; the rest goes into a last row
                        val list = if (venues.size > 2) {
                            val list = ArrayList<List<MyVenueModel>>()
                            // Starts before index 0 because each ++i increments before reading.
                            var i = -1
                            var even = true
                            // Loops only while a full next row fits after index i: two venues when
                            // even, three otherwise. For example, six venues give rows of 2 and 3
                            // and then [5] as the rest, while seven give 2, 3, 2 with no rest.
                            while (i < venues.size - (if (even) 2 else 3)) {
                                if (even) {
                                    list.add(listOf(venues[++i], venues[++i]))
                                    even = false
                                } else {
                                    list.add(listOf(venues[++i], venues[++i], venues[++i]))
                                    even = true
                                }
                            }
                            // i is the index of the last venue placed, so the remaining row starts
                            // at i + 1; none is added when every venue is placed.
                            if (i < venues.size - 1) {
                                list.add(venues.subList(i + 1, venues.size))
                            }
                            list
                        } else {
                            // One or two venues form a single row.
                            listOf(venues)
                        }
                        showSuccess()
                        displayItems(list)
                    }
                }
            }
    }

    private fun displayItems(items: List<List<MyVenueModel>>) {
        sendToView {
            it.displayItems(items)
        }
    }

    fun onVenueSelectionChanged(myVenueModel: MyVenueModel) {
        preferencesHelper.saveVenuePreference(eventId, myVenueModel)
    }
}
