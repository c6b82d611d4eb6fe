/*
 * Drives the radio channel screen: on creation, after the preference load and on each venue
 * selection change it fetches channels, maps them to models, keeps those at selected venues and
 * shows them. The kept list is stored in radioChannels, which the debounced search box filters by
 * assignee name without another fetch. Loading, success and empty states go through the
 * venue-selector base presenter's helpers, with the resource manager's empty text for empty
 * results.
 */
package com.bradara.staff.feature.services.radios.mvp.presenter

import androidx.appcompat.widget.AppCompatEditText
import com.bradara.staff.feature.services.radios.domain.usecase.GetRadioChannelsUseCase
import com.bradara.staff.feature.services.radios.inject.RadioChannelsComponent
import com.bradara.staff.feature.services.radios.mvp.model.RadioChannelModel
import com.bradara.staff.feature.services.radios.mvp.view.RadioChannelsView
import com.bradara.staff.feature.services.venues.mvp.model.MyVenueModel
import com.bradara.staff.feature.services.venues.mvp.presenter.VenuesSelectorPresenter
import com.bradara.staff.feature.services.venues.mvp.view.VenuesSelectorView
import com.bradara.staff.misc.normalize
import com.bradara.staff.misc.rx.observablewidget.RxSearchEditText
import io.reactivex.android.schedulers.AndroidSchedulers
import net.grandcentrix.thirtyinch.rx2.RxTiPresenterDisposableHandler
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RadioChannelsPresenter(component: RadioChannelsComponent) :
    VenuesSelectorPresenter<RadioChannelsView, VenuesSelectorView>() {

    @Inject
    lateinit var useCase: GetRadioChannelsUseCase

    @Inject
    lateinit var resourceManager: RadioChannelsResourceManager
    private var radioChannels: List<RadioChannelModel>? = null
    private val rxHelper = RxTiPresenterDisposableHandler(this)

    init {
        // Injection runs in init so useCase and resourceManager are set before onCreate calls
        // loadRadioChannels.
        component.inject(this)
    }

    // region: overridden functions
    override fun onCreate() {
        super.onCreate()
        loadRadioChannels()
    }

    override fun onAttachView(view: RadioChannelsView) {
        super.onAttachView(view)
        sendScreen("radio_channels")
    }

    override fun onPreferenceLoadStarted() {
        showLoading()
    }

    /**
     * Reloads after the preference load, replacing the loading state shown when it started.
     */
    override fun onPreferenceLoadFinished() {
        loadRadioChannels()
    }

    /**
     * The getter builds a new lambda on each read; every venue change triggers a full refetch
     * rather than refiltering the stored list.
     */
    override val venueSelectionChangedListener: (venue: MyVenueModel) -> Unit get() =
        {
            loadRadioChannels()
        }
    // endregion

    // region: methods
    private fun loadRadioChannels() {
        showLoading()
        // rxHelper ties the subscription to the presenter's lifecycle; mapping runs before
        // observeOn, so only the result handling is on the main thread.
        rxHelper.manageDisposable(
            useCase.execute()
                .map(RadioChannelsModelMapper(resourceManager))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response, throwable ->
                    when {
                        throwable != null -> handleError(throwable)
                        // An empty server list, like an error, leaves radioChannels unchanged, so
                        // search keeps filtering the previously loaded list.
                        response.isEmpty() -> showEmpty(resourceManager.emptyText)
                        else -> {
                            showSuccess()
                            radioChannels = sortChannel(response)
                            // displayItems checks emptiness again because the venue filter can
                            // remove every channel, turning this success into the empty state.
                            displayItems(radioChannels!!)
                        }
                    }
                })
    }

    /**
     * With no selected venues all channels are kept; otherwise a channel is added once per
     * selected name its venueName equals, in item order. E.g. selected [A] and channels at A, B, A
     * keep both A channels; a name listed twice adds its channels twice.
     */
    private fun sortChannel(items: List<RadioChannelModel>): List<RadioChannelModel> {
        val selectedVenuesNames = getSelectedVenuesNames()
        return if (selectedVenuesNames.isNotEmpty()) {
            val filterChannels = ArrayList<RadioChannelModel>()
            (items.indices).forEach { item ->
                selectedVenuesNames.indices.forEach { name ->
                    if (items[item].venueName.equals(selectedVenuesNames[name])) {
                        filterChannels.add(items[item])
                    }
                }
            }
            filterChannels
        } else {
            items
        }
    }

    /**
     * Input is debounced by 500 ms, and only empty text or more than two characters passes, so
     * "ab" is ignored while clearing the box restores the full stored list.
     */
    fun makeSearchViewObservable(editText: AppCompatEditText) {
        RxSearchEditText.makeObservable(editText)
            .debounce(500, TimeUnit.MILLISECONDS) // default Scheduler is Computation
            .filter { text -> text.length > 2 || text.isEmpty() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error -> handleError(error) }
            .doOnNext { text -> filterRadioChannels(text) }
            .subscribe()
    }

    private fun filterRadioChannels(search: String) {
        // Before any successful, non-empty load radioChannels is null, so search input shows
        // nothing new.
        radioChannels?.let { channelModels ->
            var filterChannels = channelModels
            if (search.isNotEmpty()) {
                // Both sides are lowercased and normalized, and a channel stays if any assignee
                // name contains the query, e.g. "lee" matches "Ann LEE".
                filterChannels = channelModels.filter {
                    it.assignments.any { assignment ->
                        assignment.toLowerCase().normalize()
                            .contains(search.toLowerCase().normalize())
                    }
                }
            }
            displayItems(filterChannels)
        }
    }

    private fun displayItems(items: List<RadioChannelModel>) {
        // Runs once a view is attached; a non-empty list also switches to the success state, an
        // empty one shows the empty text.
        sendToView { view ->
            if (items.isNotEmpty()) {
                view.displayItems(items)
                showSuccess()
            } else {
                showEmpty(resourceManager.emptyText)
            }
        }
    }
    // endregion
}
