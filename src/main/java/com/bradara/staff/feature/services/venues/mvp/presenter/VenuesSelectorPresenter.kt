/*
 * Abstract presenter that loads an event's venues along with the user's selection, keeps the last
 * non-empty result in a list and answers selection questions from it. Assigning `selectorView`
 * starts each load and then registers the subclass's listener on the new view. Each load runs the
 * subclass's start hook, observes the result on the Android main thread, passes venues to the view
 * through `sendToView`, and finally runs the finish hook. `eventId` must be set before
 * `selectorView` is assigned.
 */
package com.bradara.staff.feature.services.venues.mvp.presenter

import com.bradara.staff.common.lse.BaseView
import com.bradara.staff.common.lse.LseView
import com.bradara.staff.common.presenter.BasePresenter
import com.bradara.staff.feature.services.venues.domain.usecase.GetEventVenuesWithUserSelectionUseCase
import com.bradara.staff.feature.services.venues.mvp.model.MyVenueModel
import com.bradara.staff.feature.services.venues.mvp.view.VenuesSelectorView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer

import javax.inject.Inject

import kotlin.properties.Delegates

abstract class VenuesSelectorPresenter<V, S : VenuesSelectorView> : BasePresenter<V>() where V : LseView, V : BaseView {

    @Inject
    lateinit var getEventVenuesWithUserSelectionUseCase: GetEventVenuesWithUserSelectionUseCase

    var selectorView: S? = null
        set(value) {
            field = value
            // This runs even when the view is set to null, so the list is still filled while
            // results have no view to go to.
            loadItems()
            value?.setSelectionChangedListener(venueSelectionChangedListener)
        }

    private val screenTemporaryPreference = arrayListOf<MyVenueModel>()

    /**
     * Reading this before it is assigned throws `IllegalStateException`, so `loadItems` fails if
     * `selectorView` is set first.
     */
    var eventId by Delegates.notNull<Long>()

    private fun loadItems() {
        onPreferenceLoadStarted()
        showLoading()
        getEventVenuesWithUserSelectionUseCase
                .execute(eventId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BiConsumer<List<MyVenueModel>, Throwable?> { venues, throwable ->
                    // Every outcome clears the loading state and runs the finish callback; on error
                    // or an empty result the selector view shows that state.
                    showSuccess()
                    when {
                        // Neither an error nor an empty result clears the list, so queries keep
                        // answering from the previous successful load.
                        throwable != null -> selectorView?.showError("")
                        venues.isEmpty() -> selectorView?.showEmpty("")
                        else -> {
                            // Replaced on each load, so a reload does not count the venues twice.
                            screenTemporaryPreference.clear()
                            screenTemporaryPreference.addAll(venues)
                            displayItems(venues)
                        }
                    }
                    onPreferenceLoadFinished()
                })
    }

    private fun displayItems(items: List<MyVenueModel>) {
        sendToView {
            selectorView?.onVenuesLoaded(items)
        }
    }

    // Without loaded venues or without a value to compare, everything counts as selected.
    fun isInSelectedVenue(fieldPicker: () -> String?): Boolean {
        if (screenTemporaryPreference.isEmpty() || fieldPicker() == null) {
            return true
        } else {
            // `fieldPicker` is called again for each venue. The match needs both the name and the
            // selected flag: with A selected and B not, "A" gives true and "B" gives false.
            return screenTemporaryPreference.find { it.venueName == fieldPicker() && it.isSelected } != null
        }
    }

    /**
     * `isSelected` is read at call time, so flags changed after loading are reflected.
     */
    fun getSelectedVenuesIds(): List<Int> = screenTemporaryPreference.filter { it.isSelected }.map { it.venueId }

    /**
     * Venues with a null name are dropped, so this list can be shorter than the id list.
     */
    fun getSelectedVenuesNames(): List<String> = screenTemporaryPreference.filter { it.isSelected }.mapNotNull { it.venueName }

    abstract val venueSelectionChangedListener: (MyVenueModel) -> Unit
    abstract fun onPreferenceLoadStarted()
    /**
     * Called after the result is handled in every branch, on the main thread.
     */
    abstract fun onPreferenceLoadFinished()

    /**
     * Counts every venue from the last non-empty load, selected or not.
     */
    fun getTotalVenues() = screenTemporaryPreference.size
}
