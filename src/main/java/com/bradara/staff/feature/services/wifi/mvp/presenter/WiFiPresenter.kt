/*
 * Loads Wi-Fi entries for the selected venues and moves a WiFiView through loading, error, empty
 * and list states. A load starts when preferences finish loading and again on every venue
 * selection change. Each result is switched to the main thread, mapped to view models, sorted by
 * venue name and split into sections. The raw items are kept in the same order, so a copy click's
 * position can be turned into a password.
 */
package com.bradara.staff.feature.services.wifi.mvp.presenter

import com.bradara.staff.feature.services.venues.mvp.model.MyVenueModel
import com.bradara.staff.feature.services.venues.mvp.presenter.VenuesSelectorPresenter
import com.bradara.staff.feature.services.venues.mvp.view.VenuesSelectorView
import com.bradara.staff.feature.services.wifi.data.model.WiFiItem
import com.bradara.staff.feature.services.wifi.domain.usecase.GetWiFiListUseCase
import com.bradara.staff.feature.services.wifi.inject.WiFiComponent
import com.bradara.staff.feature.services.wifi.mvp.model.WiFiModel
import com.bradara.staff.feature.services.wifi.mvp.view.WiFiView
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class WiFiPresenter(component: WiFiComponent) : VenuesSelectorPresenter<WiFiView, VenuesSelectorView>() {

    @Inject lateinit var resourceManager: WiFiResourceManager
    @Inject lateinit var useCase: GetWiFiListUseCase
    /**
     * Set only on success, so after a failed reload it still holds the previous list; it stays
     * null until the first success.
     */
    private var items: List<WiFiItem>? = null

    init {
        component.inject(this)
    }

    override fun onAttachView(view: WiFiView) {
        super.onAttachView(view)
        sendScreen("wifi")
    }

    override fun onPreferenceLoadStarted() {
        showLoading()
    }

    override fun onPreferenceLoadFinished() {
        loadItems()
    }

    /**
     * The position is looked up in the list kept by the last successful load, sorted by venue name
     * like the one the view shows. Nothing is copied if no load has succeeded or the item has no
     * password.
     */
    fun onCopyButtonClick(position: Int) {
        items?.get(position)?.let { item ->
            item.password?.let { password ->
                copyToClipboard(password)
            }
        }
    }

    private fun loadItems() {
        showLoading()
        useCase.execute(getSelectedVenuesIds())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { items = it.sortedBy { item -> item.venueName } }
            .map { WiFiModelMapper().apply(it) }
            .subscribe { itemModels, throwable ->
                if (throwable != null) {
                    handleError(throwable)
                } else if (itemModels.isEmpty()) {
                    showEmpty(resourceManager.emptyText)
                } else {
                    showSuccess()
                    val sortedItems = itemModels.sortedBy { it.venueName }
                    displayItems(sortedItems, getSections(sortedItems))
                }
            }
    }

    /**
     * Maps the index of the first item of each venue to the venue name.
     */
    private fun getSections(items: List<WiFiModel>): MutableMap<Int, String> {
        val sections = mutableMapOf<Int, String>()
        var lastSectionName = ""
        for (i in items.indices) {
            val sectionName = items[i].venueName
            // Names are compared ignoring case, so Bar, bar, Cafe gives {0: Bar, 2: Cafe};
            // sortedBy is case-sensitive, though, so names that differ only in case may not end up
            // next to each other and then open separate sections.
            if (!lastSectionName.equals(sectionName, ignoreCase = true)) {
                sections[i] = sectionName
                lastSectionName = sectionName
            }
        }

        return sections
    }

    private fun displayItems(items: List<WiFiModel>, sections: Map<Int, String>) {
        sendToView {
            it.displayItems(items)
            it.displaySections(sections)
        }
    }

    private fun copyToClipboard(password: String) {
        sendToView {
            it.copyToClipboard(password)
        }
    }

    /**
     * Any selection change reloads the list for the current selection; the venue passed in is not
     * used.
     */
    override val venueSelectionChangedListener: (MyVenueModel) -> Unit
        get() {
            return { loadItems() }
        }
}
