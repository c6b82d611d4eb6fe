/*
 * Presenter for the maps screen that loads maps for the selected venues and sends them to the view
 * sorted by venue name, with section headers. A load starts when the stored venue preferences
 * finish loading and again on every venue selection change; each load shows a loading state, then
 * an error, an empty message or the list. The raw items are kept in a field so that a clicked
 * position can be resolved to an image URI for the full-screen view.
 */
package com.bradara.staff.feature.services.maps.mvp.presenter

import com.bradara.staff.feature.services.maps.api.model.MapItem
import com.bradara.staff.feature.services.maps.domain.usecase.GetMapListUseCase
import com.bradara.staff.feature.services.maps.inject.MapsComponent
import com.bradara.staff.feature.services.maps.mvp.model.MapModel
import com.bradara.staff.feature.services.maps.mvp.view.MapsView
import com.bradara.staff.feature.services.venues.mvp.model.MyVenueModel
import com.bradara.staff.feature.services.venues.mvp.presenter.VenuesSelectorPresenter
import com.bradara.staff.feature.services.venues.mvp.view.VenuesSelectorView
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import net.grandcentrix.thirtyinch.ViewAction

class MapsPresenter(component: MapsComponent)
    : VenuesSelectorPresenter<MapsView, VenuesSelectorView>() {

    @Inject
    lateinit var useCase: GetMapListUseCase

    @Inject
    lateinit var resourceManager: MapsResourceManager

    init {
        // Injection runs in the constructor, so useCase and resourceManager are set before any
        // callback reads them.
        component.inject(this)
    }

    /**
     * Each read returns a new lambda that reloads maps for all selected venues, ignoring the venue
     * passed in.
     */
    override val venueSelectionChangedListener: (MyVenueModel) -> Unit
        get() = { loadMaps() }

    /**
     * Null until the first load succeeds, so clicks before then do nothing.
     */
    private var items: List<MapItem>? = null

    override fun onPreferenceLoadStarted() {
        showLoading()
    }

    override fun onPreferenceLoadFinished() {
        loadMaps()
    }

    override fun onAttachView(view: MapsView) {
        super.onAttachView(view)
        sendScreen("maps")
    }

    fun onItemClick(position: Int) {
        // Indexes the list kept by doOnSuccess, sorted by venue name like the one the view shows.
        items?.get(position)?.imageUri?.let { imageUri ->
            goToFullScreen(imageUri)
        }
    }

    private fun loadMaps() {
        showLoading()
        // The list is stored on the main thread before mapping, in the order the view shows it, so
        // onItemClick can look items up by position.
        useCase.execute(getSelectedVenuesIds())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { items = it.sortedBy { item -> item.venueName } }
                .map(MapModelMapper())
                .subscribe { items, e ->
                    when {
                        e != null -> handleError(e)
                        // This includes the no-venue case, which the use case turns into an empty
                        // list.
                        items.isEmpty() -> showEmpty(resourceManager.emptyText)
                        else -> {
                            showSuccess()
                            val sortedItems = items.sortedBy { it.venueName }
                            displayItems(sortedItems, getSections(sortedItems))
                        }
                    }

                }
    }

    /**
     * Records the index at which each run of equal venue names starts, compared ignoring case; for
     * Arena, arena, Bowl the result is {0: Arena, 2: Bowl}. Whole names are compared, and the list
     * must already be sorted for the runs to be contiguous.
     */
    private fun getSections(items: List<MapModel>): Map<Int, String> {
        var firstLetter = ""
        val sections = mutableMapOf<Int, String>()
        for (i in items.indices) {
            val name = items[i].venueName
            if (!firstLetter.equals(name, true)) {
                firstLetter = name
                sections[i] = name
            }
        }
        return sections
    }

    private fun displayItems(items: List<MapModel>, sections: Map<Int, String>) {
        sendToView(ViewAction<MapsView> { view ->
            view.displayItems(items)
            view.displaySections(sections)
        })
    }

    private fun goToFullScreen(imageUrl: String) {
        sendToView(ViewAction<MapsView> { view ->
            view.goToFullScreen(imageUrl)
        })
    }
}
